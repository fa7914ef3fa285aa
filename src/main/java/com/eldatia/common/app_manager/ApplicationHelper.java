/*
 * Sets up the application-wide services once at startup and keeps the Application so other code
 * can reach it later. It configures Fresco on an OkHttp client, builds and installs a shared
 * OkHttp client with 30-second timeouts, creates the APK and camera cache folders, switches
 * logging on or off, and starts the X5 web component. initApplicationFirst hands Fresco whatever
 * client OkHttpUtils holds at the moment it runs, while initApplication installs the client built
 * in initOkHttp. The getters read state that these two calls set, so they must run first.
 */
package com.eldatia.common.app_manager;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.eldatia.common.BuildConfig;
import com.eldatia.common.R;
import com.eldatia.common.utils.FrescoMemoryManager;
import com.eldatia.common.utils.Utils;
import com.torsanix.utils.LogUtil;
import com.torsanix.utils.ext.MyDisplayMetrics;

import java.io.File;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp.OkHttpUtils;
import okhttp.log.LoggerInterceptor;

import okhttp3.OkHttpClient;

/**
 * 程序初始化的管理类
 */
public class ApplicationHelper {

    private final static String TAG = ApplicationHelper.class.getSimpleName();
    private static ApplicationHelper instance = null;
    private Application mApplication;
    private File cacheDir;

    public static boolean isNeedRefresh = false;

    private ApplicationHelper() {
    }

    /**
     * Locks on the class object, so concurrent first calls still create only one helper.
     */
    public static ApplicationHelper getInstance() {
        synchronized (ApplicationHelper.class) {
            if (instance == null) {
                instance = new ApplicationHelper();
            }
            return instance;
        }
    }

    /**
     * Stores the application unconditionally, while initApplication stores it only when nothing is
     * set yet, so the first value stored is the one kept.
     */
    public void initApplicationFirst(Application application) {

        mApplication = application;
        Fresco.initialize(application,
                OkHttpImagePipelineConfigFactory.newBuilder(application, OkHttpUtils.getInstance().getOkHttpClient())
                        .setDownsampleEnabled(true).setMemoryTrimmableRegistry(FrescoMemoryManager.getInstance())
                        .build());
    }

    /**
     * Runs display metrics first, then the network client, the cache folders, the log switch and
     * finally X5.
     */
    public void initApplication(Application application) {
        if (mApplication == null) {
            mApplication = application;
        }
        MyDisplayMetrics.init(application);
        initOkHttp(application);
        initCacheDir(application);
        initCameraCacheDir(application);
        initLog();
        X5WebManager.initX5(application);

    }

    private void initOkHttp(Application application) {

        // The hostname verifier only delegates to the platform default HttpsURLConnection
        // verifier, so host checks behave as they would by default.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                });

        // When DEBUG_CATCH is false, requests bypass any system proxy. When it is true, a logging
        // interceptor is added and no proxy is set, so the system proxy still applies.
        if (!BuildConfig.DEBUG_CATCH) {
            builder.proxy(Proxy.NO_PROXY);
        } else {
            builder.addInterceptor(new LoggerInterceptor("okhttp", true));
        }
        OkHttpClient okHttpClient = builder.build();
        OkHttpUtils.initClient(okHttpClient, application.getApplicationContext());
    }

    private void initLog() {
        if (BuildConfig.DEBUG_LOG) {
            LogUtil.openAll();
        } else {
            LogUtil.closeAll();
        }
    }

    /**
     * Throws if neither init method has stored an application yet.
     */
    public Context getContext() {
        return mApplication.getApplicationContext();
    }

    public Application getApplication() {
        return mApplication;
    }

    /**
     * Sets cacheDir, which getApkDir reads. mkdirs runs only when the folder is missing, and its
     * result is ignored.
     */
    private void initCacheDir(Context context) {
        cacheDir = Utils.getOwnCacheDirectory(context, context.getResources().getString(R.string.cache_name));
        String path = cacheDir.getPath() + "/zdl_apks";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * Returns null-dependent output before initApplication has run, because cacheDir is still
     * unset; the path ends with a slash so callers can append a file name.
     */
    public String getApkDir() {

        return cacheDir.getPath() + "/zdl_apks/";
    }


    private void initCameraCacheDir(Context context) {
        // Resolves the same cache_name folder as initCacheDir, so cacheDir keeps the same path
        // after this reassignment.
        cacheDir = Utils.getOwnCacheDirectory(context, context.getResources().getString(R.string.cache_name));
        String path = cacheDir.getPath() + "/cameraCahce";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    /**
     * Relies on cacheDir, like getApkDir, and also ends with a slash.
     */
    public String getCameraCacheDir() {
        return cacheDir.getPath() + "/cameraCahce/";
    }
}
