/*
 * Stand-in for Umeng's crash-report service (UMCrash): custom logs go to the device log only.
 */
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {
    private UMCrash() {
    }

    public static void generateCustomLog(String message, String type) {
        Log.w("UMCrash", type + ": " + message);
    }
}
