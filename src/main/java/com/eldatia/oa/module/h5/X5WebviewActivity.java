/*
 * Opens a document in an X5 web view through an online preview service. The address from the
 * intent is passed through MathUtil.replaceBlank, Base64-encoded, URL-encoded and appended as the
 * service's url parameter. startMe builds the intent with url and title extras, and the title is
 * used only as the window title.
 */
package com.eldatia.oa.module.h5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.loopj.android.http.Base64;
import com.tencent.x5web.X5WebView;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.torsanix.utils.MathUtil;

public class X5WebviewActivity extends BasicActivity {
    @Override
    public void initView() {

    }

    @Override
    public void bindData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x5webview);
        X5WebView webview = (X5WebView) findViewById(R.id.webview);
        String loadUrl = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // Next, getBytes encodes the string in the platform default charset. Base64.DEFAULT then
        // adds line breaks, which Uri.encode turns into %0A. Removing every %0A leaves one
        // unbroken parameter value.
        String trim = MathUtil.replaceBlank(loadUrl);
        // 预览服务要求参数为 Base64 编码后的地址
        loadUrl = "https://preview-host.example/preview/onlinePreview?url=" + Uri.encode(Base64.encodeToString(trim.getBytes(), 0, trim.getBytes().length, Base64.DEFAULT)).replace("%0A","");
        webview.loadUrl(loadUrl);
        // Prints the final preview address to standard output.
        System.out.println(loadUrl);
        setTitle(title);
    }

    public static void startMe(Context context, String title, String url) {
        Intent intent = new Intent(context, X5WebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void setListener() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }



}
