/*
 * Stand-in for the X5WebView of Tencent's X5 (TBS) browser-core demo: a WebView that renders with
 * the X5 core. Here it is a plain android.webkit.WebView.
 */
package com.tencent.x5web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
