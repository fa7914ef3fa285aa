package com.torsanix.utils;

import android.util.Log;

/**
 * Log output that the app switches on or off as a whole (ApplicationHelper.initLog).
 */
public class LogUtil {
    private static boolean sEnabled = true;

    public static void openAll() {
        sEnabled = true;
    }

    public static void closeAll() {
        sEnabled = false;
    }

    public static void d(String tag, String msg) {
        if (sEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (sEnabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
