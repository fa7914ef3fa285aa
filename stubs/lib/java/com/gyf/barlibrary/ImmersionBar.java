/*
 * Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): sets an activity's status bar colour and
 * icon shade. The window draws the status bar background; without fitsSystemWindows(true) the
 * content is laid out under the status bar, with it the content starts below it. Settings are
 * kept per activity, so a later with(activity)...init() changes only what it names.
 * keyboardEnable(true) makes the window resize for the soft keyboard. The navigation bar is never
 * touched (callers only pass navigationBarEnable(false)). The alpha of statusBarDarkFont only
 * matters before API 23, where icons cannot be dark; it is not used here.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {
    private static final Map<Activity, Params> sParams = new WeakHashMap<>();

    private final Activity mActivity;
    private final Params mParams;

    private ImmersionBar(Activity activity, Params params) {
        mActivity = activity;
        mParams = params;
    }

    public static ImmersionBar with(Activity activity) {
        synchronized (sParams) {
            Params params = sParams.get(activity);
            if (params == null) {
                params = new Params();
                sParams.put(activity, params);
            }
            return new ImmersionBar(activity, params);
        }
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mParams.fits = fits;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        mParams.statusBarColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mParams.darkFont = isDarkFont;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mParams.keyboardEnable = enable;
        return this;
    }

    /**
     * The navigation bar is left as it is either way; callers only pass false.
     */
    public ImmersionBar navigationBarEnable(boolean enable) {
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mParams.statusBarColor);

        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (mParams.fits) {
            flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (mParams.darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);

        if (mParams.keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private static final class Params {
        int statusBarColor = Color.TRANSPARENT;
        boolean fits = false;
        boolean darkFont = false;
        boolean keyboardEnable = false;
    }
}
