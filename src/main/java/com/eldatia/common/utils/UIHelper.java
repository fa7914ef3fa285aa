/*
 * Reads the display metrics of ApplicationHelper's context afresh on every call, so that context
 * must be set first, and converts between dp, sp and pixels.
 */
package com.eldatia.common.utils;

import android.util.DisplayMetrics;

import com.eldatia.common.app_manager.ApplicationHelper;

/**
 * Screen sizes and unit conversions for the app's display.
 */
public class UIHelper {

    private static DisplayMetrics metrics() {
        return ApplicationHelper.getInstance().getContext().getResources().getDisplayMetrics();
    }

    /**
     * Adding 0.5 before truncation rounds positive values to the nearest pixel: 10dp at density
     * 2.75 gives 27.5+0.5, so 28.
     */
    public static int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int px2sp(float px) {
        return (int) (px / metrics().scaledDensity + 0.5f);
    }

    public static int getDisplayWidth() {
        return metrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return metrics().heightPixels;
    }

    public static int getDeviceDpi() {
        return metrics().densityDpi;
    }
}
