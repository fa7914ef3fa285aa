/*
 * Exposes two methods to page scripts in a WebView through @JavascriptInterface. One opens a URL
 * in a new Html5Activity. The other closes the hosting activity. Both act on the activity given at
 * construction.
 */
package com.eldatia.oa.module.h5;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * JS调用本地方法
 */
public class JavaScriptInterface {

    private Activity mActivity;
    private CallBack callBack;

    public JavaScriptInterface(Activity activity) {
        this.mActivity = activity;
    }

    public JavaScriptInterface(Activity activity, CallBack callBack) {
        this.mActivity = activity;
        this.callBack = callBack;
    }

    /**
     * 开启新页面
     *
     * @param url
     * @param title
     */
    @JavascriptInterface
    public void startHtmlInNewPage(String url, String title) {
        Html5Activity.startMe(mActivity, title, url);
    }


    /**
     * 结束当前activity
     */
    @JavascriptInterface
    public void finish() {
        // The result is set before finish, so a caller that started this activity for a result
        // receives RESULT_OK.
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    /**
     * web页面接口回调
     */
    public interface CallBack {

    }
}
