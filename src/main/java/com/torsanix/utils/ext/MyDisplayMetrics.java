/*
 * Copies the screen metrics into static fields, so code can read them without a Context.
 */
package com.torsanix.utils.ext;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's metrics, read once at start-up.
 */
public class MyDisplayMetrics {
    public static int widthPixels;
    public static int heightPixels;
    public static float density;
    public static int densityDpi;

    /**
     * The fields stay 0 until init runs, so call it before reading them.
     */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        widthPixels = metrics.widthPixels;
        heightPixels = metrics.heightPixels;
        density = metrics.density;
        densityDpi = metrics.densityDpi;
    }
}
