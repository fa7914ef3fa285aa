package com.eldatia.common.app_manager;

import android.content.Context;

/**
 * Start-up of the web view core used by the document preview. This build shows web pages in the
 * system WebView, which needs no core to be loaded, so there is nothing to start.
 */
public class X5WebManager {

    public static void initX5(Context context) {
    }
}
