package com.eldatia.common.utils;

import android.os.Build;

/**
 * Tells the maker's system the app runs on.
 */
public class Rom {

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
