/*
 * Splash screen that copies launch parameters from the intent's data URI into MyApplication's
 * static fields, then counts down before opening ReactNativeMainActivity. If consent has not been
 * recorded in ConfigOperation, PrivacyPolicyDialog is shown first, and its OnSureListener starts a
 * 50 ms countdown. Otherwise a 500 ms countdown starts at once. When the timer finishes, the
 * splash opens the next screen without animation and finishes itself.
 */
package com.eldatia.oa.module.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.databases.business.ConfigOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.common.utils.UrlHostUtil;
import com.eldatia.oa.MyApplication;
import com.eldatia.oa.R;
import com.eldatia.oa.reactnative.ReactNativeMainActivity;
import com.torsanix.model.user_entity.UserEntity;
import com.torsanix.utils.LogUtil;

public class SplashActivity extends BasicActivity {

    private SimpleDraweeView mAdvertImage;
    private TextView mTvTime;
    private FrameLayout mFrameArea;
    /**
     * Holds the countdown created by start.
     */
    CountDownTimer mTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_splash);
        // Parameters are read before the task-root check, so a duplicate launch still updates or
        // clears the static values before finishing.
        getLoaderParams();
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            /**
             * 当Activity启动时 判断是否是从点击icon图标进来
             * 而不是点击push通知栏或者其它
             */
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }

        }
    }

    private void getLoaderParams() {
        Uri uri = getIntent().getData();
        // A data URI carries the launch parameters. Each recognised query parameter overwrites its
        // MyApplication field, and absent ones leave the previous value in place.
        if (uri != null){
            String loaderType = uri.getQueryParameter("loadertype");
            if (loaderType != null){
                MyApplication.loaderType = uri.getQueryParameter("loadertype");
                // A loadertype parameter also clears the stored user's token and saves the user
                // back.
                UserEntity userEntity = UserOperation.getInstance().getUserInfo();
                userEntity.setToken(null);
                UserOperation.getInstance().setUserInfo(userEntity);
            }

            String loaderUrl = uri.getQueryParameter("loaderurl");
            if (loaderUrl != null){
                MyApplication.loaderUrl = uri.getQueryParameter("loaderurl");
            }
            String loaderH5Url = uri.getQueryParameter("loaderh5url");
            if (loaderH5Url != null){
                MyApplication.loaderH5Url = uri.getQueryParameter("loaderh5url");
            }

            uri.getQueryParameter("loaderdevhost");
            // When UrlHostUtil.loaderInit is set, the process is killed here, so the parameters
            // below are not read.
            if (UrlHostUtil.loaderInit){
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            String pageName = uri.getQueryParameter("pageName");
            if (pageName != null){
                MyApplication.h5_pageName = uri.getQueryParameter("pageName");
            }
            String approveId = uri.getQueryParameter("approveId");
            if (approveId != null){
                MyApplication.h5_approveId = uri.getQueryParameter("approveId");
            }

        } else {
            // Without a URI, all loader and h5 fields are reset so values from an earlier launch
            // do not carry over.
            MyApplication.loaderType = null;
            MyApplication.loaderUrl = null;
            MyApplication.loaderH5Url = null;
            MyApplication.h5_pageName = null;
            MyApplication.h5_approveId = null;
        }
    }

    @Override
    public void initView() {
        mAdvertImage = findViewById(R.id.advert_image);
        mTvTime = findViewById(R.id.tv_time);
        mFrameArea = findViewById(R.id.frame_area);
    }

    @Override
    public void bindData() {
        if (!ConfigOperation.getInstance().getAgreePrivacyPilicy()) {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
            dialog.setOnSureListener(new PrivacyPolicyDialog.OnSureListener() {
                @Override
                public void onOk() {
                    // After consent the countdown is short, so the next screen opens almost at
                    // once.
                    start(50);
                }
            });
            dialog.show();
        } else {
            start(500);
        }
    }

    public void start(long interval) {
        // With a 1000 ms tick and a 500 ms total, the first onTick sees about 500, and 500 / 1000
        // + 1 gives the label 1.
        mTimer = new CountDownTimer(interval, 1000) {
            @Override
            public void onTick(long l) {
                mTvTime.setText((l / 1000 + 1) + "秒跳过");
            }

            @Override
            public void onFinish() {
                mTvTime.setText("1秒跳过");
                LogUtil.d("plugin", "倒计时完成" + System.currentTimeMillis());
                gotoNextPage();
            }
        }.start();
    }

    private void gotoNextPage() {
        ReactNativeMainActivity.startMe(this);
        //不显示切换过渡动画
        overridePendingTransition(0, 0);
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public BasePresenter getPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean isUseImmersionBar() {
        return false;
    }

}
