/*
 * Shows an about screen with a label made of the app name and version, and a QR image loaded from
 * a fixed download address. onCreate sets the layout and then calls initView, which writes into
 * the annotated view fields, so those fields must be bound before initView runs. startMe is the
 * way to open the screen from any Context.
 */
package com.eldatia.oa.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.utils.TimeUtils;
import com.eldatia.common.utils.Utils;
import com.eldatia.oa.R;

public class AboutActivity extends BasicActivity {


    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.qr)
    SimpleDraweeView qr;
    SimpleDraweeView mQr;
    private String qrUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_about);
        initView();
    }

    @Override
    public void initView() {
        setTitle("关于我们");
        // The label is the app name, then " V", then the version name from Utils, e.g. name "OA"
        // and version "1.2.0" give "OA V1.2.0".
        version.setText(getString(R.string.app_name) + " V" + Utils.getVersionName(this));
        qrUrl = "https://img2.vendor.example/appStore/oa/app-release_oa.apk";

        // time parameter defeats image caching of the QR code
        qrUrl += "?time=" + TimeUtils.getCurTimeMills();
        // Fresco loads the image from the time-stamped address into the bound SimpleDraweeView.
        qr.setImageURI(qrUrl);
    }

    public static void startMe(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void bindData() {

    }


    @Override
    public BasePresenter getPresenter() {
        // Returns no presenter, because nothing on this screen is routed through one.
        return null;
    }

    @Override
    public void setListener() {

    }


    private void getCode() {
    }
}
