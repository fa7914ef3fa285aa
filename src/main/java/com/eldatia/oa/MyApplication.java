/*
 * Starts the app process. On create it keeps itself as a static context, sets up
 * ApplicationHelper, the crash handler and SoLoader, then starts push and location only when the
 * stored privacy consent is true. It also serves as the React Native host, supplying the JS entry
 * module and the native packages the JS side can call.
 */
package com.eldatia.oa;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.eldatia.common.BuildConfig;
import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.app_manager.MyCrashHandler;
import com.eldatia.common.databases.business.ConfigOperation;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.eldatia.oa.reactnative.module.BDAsrPackage;
import com.eldatia.oa.reactnative.module.MapPackage;
import com.eldatia.oa.reactnative.module.SystemUtilPackage;

import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

public class MyApplication extends Application implements ReactApplication {
    /**
     * Set from the launch deep link (SplashActivity) before any URL constant is first read.
     */
    public static String loaderType;
    public static String loaderUrl;
    public static String loaderH5Url;
    public static String h5_pageName;
    public static String h5_approveId;

    /**
     * Set in onCreate; getContext dereferences it, so calling getContext before onCreate throws
     * NullPointerException.
     */
    public static MyApplication context;

    /**
     * Developer support follows the common module's BuildConfig.DEBUG; "index" is the JS entry
     * module.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return BuildConfig.DEBUG;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(
                    new MainReactPackage(),
                    new SystemUtilPackage(),
                    new BDAsrPackage(),
                    new MapPackage());
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    public static Context getContext() {
        return context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that anything started below can already reach getContext.
        context = this;
        // Every stored setting is read through ApplicationHelper's Application.
        ApplicationHelper.getInstance().initApplicationFirst(this);
        MyCrashHandler.getInstance().init();
        // Loads the native-library loader React Native relies on; this runs whether or not consent
        // was given.
        SoLoader.init(this, false);
        // Until the privacy policy is agreed, RN's startInitService does the rest.
        if (ConfigOperation.getInstance().getAgreePrivacyPilicy()) {
            ApplicationHelper.getInstance().initApplication(this);
            JPushInterface.init(this);
            // Records with the location SDK that its privacy notice was shown and agreed, which
            // the consent check above has already established.
            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);
        }
    }
}
