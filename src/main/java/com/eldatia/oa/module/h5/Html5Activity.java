/*
 * Shows a web page in a WebView, with the address and title passed as intent extras, and startMe
 * builds that intent. onCreate turns on JavaScript, DOM storage, the database and the app cache,
 * reads the extras and loads the page. A custom WebViewClient keeps link navigation inside the
 * view and cancels loads that hit certificate errors. It retries the starting address once after a
 * network error. While a page loads it sets the window title to a loading text, and it restores
 * the passed title when the page finishes.
 */
package com.eldatia.oa.module.h5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.torsanix.utils.LogUtil;

public class Html5Activity extends BasicActivity {
    /**
     * Filled from the intent in onCreate; the error handler later reads this field to reload the
     * starting address.
     */
    private String url = "";
    /**
     * Restored as the window title each time a page finishes loading.
     */
    private String title = "";

    @Override
    public void initView() {

    }

    @Override
    public void bindData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html5);
        WebView webview = (WebView) findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheMaxSize(8 * 1024 * 1024); // 8MB
        // getDir creates these private app directories when they do not exist yet, so the paths
        // are valid before the first load.
        settings.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//允许加载混合内容
        }

        // The client is installed before loadUrl, so its callbacks also cover the first page.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the page that had the certificate error, and that page is not
                // retried.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            // A field of the single anonymous client, so it is never reset; after the one retry,
            // later network errors are left as they are.
            private boolean reloadedAfterError = false;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 网络类错误时重新加载初始地址
                if (!reloadedAfterError && (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT)) {
                    // Here url is the activity field, not a parameter. The first host, connect or
                    // timeout error therefore reloads the address the screen was opened with.
                    reloadedAfterError = true;
                    view.loadUrl(url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading text stays from the start of each page load until onPageFinished
                // puts the title back.
                setTitle("加载中...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setTitle(title);
            }
        });
        // startMe never sets sizeMode, so pages opened through it keep the default viewport.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        String sizeMode = getIntent().getStringExtra("sizeMode");
        // Only the exact string "1" turns on wide-viewport overview mode, which scales a wide page
        // down to fit the screen.
        if (sizeMode != null && sizeMode.equals("1")) {
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
        }
        LogUtil.d("webview",url);
        // Shown at once, then replaced by the loading text when onPageStarted fires.
        setTitle(title);
        webview.loadUrl(url);
    }

    public static void startMe(Context context, String title, String url) {
        Intent intent = new Intent(context, Html5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void setListener() {

    }

    @Override
    public BasePresenter getPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
