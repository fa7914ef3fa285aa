/*
 * Exposes native device and app services to JavaScript as a React Native bridge module. These
 * cover the loading overlay, native report, user-picker and image-picker screens, package queries
 * and icon export, QR decoding from an image file, APK checks and install, window metrics,
 * permission checks, stored user and tenant data, and WeChat share, mini-program and payment
 * requests. JS calls each @ReactMethod on its own, and results return through a Promise or a
 * Callback; most methods catch their exceptions so nothing is thrown back to JS. View changes and
 * WeChat calls are posted to the UI thread with UiThreadUtil. The WeChat API handle built in the
 * constructor is shared by all WeChat methods, and the picker methods pass callbacks and inputs
 * through static fields before starting an activity for result.
 */
package com.eldatia.oa.reactnative.module;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.app_manager.PermissionManager;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.oa.MyApplication;
import com.eldatia.oa.R;
import com.eldatia.oa.module.choose_user.ChooseUserActivity;
import com.eldatia.oa.module.image_select.MultiImageSelectorActivity;
import com.eldatia.oa.module.log_report.daily_report.DailyReportActivity;
import com.eldatia.oa.module.log_report.month_report.MonthReportActivity;
import com.eldatia.oa.module.log_report.week_report.WeekReportActivity;
import com.eldatia.oa.reactnative.ReactNativeMainActivity;
import com.eldatia.oa.reactnative.constants.EventName;
import com.eldatia.oa.reactnative.constants.WorkOperation;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.user_entity.UserEntity;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.utils.ext.AppTools;
import com.torsanix.utils.ext.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;
import java.util.Set;

@ReactModule(name = "SystemUtilModule")
public class SystemUtilModule extends ReactContextBaseJavaModule {
    private static final String TAG = "SystemUtilModule";
    /**
     * Kept so that code running later, such as UI-thread runnables and icon lookup, can reach the
     * package manager, current activity and application context.
     */
    private ReactApplicationContext reactContext;
    private Set<String> setWritingApk = new HashSet<>();
    /**
     * Created once per module instance and reused by shareWxFriend, shareWxTimeLine,
     * openMiniProgram, wxPay and isInstallWx.
     */
    private IWXAPI api;

    public SystemUtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        EventBus.getDefault().register(reactContext);
        // Builds the WeChat handle for the fixed app id with signature checking switched on (the
        // third argument). The app is registered again before each send further down.
        api = WXAPIFactory.createWXAPI(reactContext, "YOUR_WX_APP_ID", true);
    }

    @ReactMethod
    public void hideLoadingView() {
        // The overlay is a view, so its visibility is changed on the main thread; the static field
        // is checked for null first because no main activity may have set it yet.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ReactNativeMainActivity.mPageLoadingView != null) {
                        ReactNativeMainActivity.mPageLoadingView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @ReactMethod
    public void showLoadingView() {
        // Mirror of hideLoadingView: it posts to the UI thread and makes the same null check
        // before showing the overlay.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ReactNativeMainActivity.mPageLoadingView != null) {
                        ReactNativeMainActivity.mPageLoadingView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @ReactMethod
    public void workOperation(String param, int type) {
        Intent intent = null;
        try {
            intent = new Intent();
            // Compares param with the report constants in order; a value that matches none of them
            // starts no screen. The type argument plays no part in choosing the screen.
            if (WorkOperation.WR_Day.equals(param)) {
                DailyReportActivity.startMe(getReactApplicationContext());
            } else if (WorkOperation.WR_Week.equals(param)) {
                WeekReportActivity.startMe(getReactApplicationContext());
            } else if (WorkOperation.WR_Month.equals(param)) {
                MonthReportActivity.startMe(getReactApplicationContext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //保存用户权限数据
    @ReactMethod
    public void permissionData(String permissions) {
        try {
            // Hands the permission string unchanged to Utils.savePermissionData; any exception it
            // throws is swallowed, so JS gets no signal either way.
            Utils.savePermissionData(getReactApplicationContext(),permissions);
        }catch (Exception e){

        }

    }

    /**
     * 设置权限
     */
    @ReactMethod
    public void directSystemSetting() {
        try {
            // Passes the current activity, which can be null when no activity is in the
            // foreground; any exception from the jump is swallowed.
            JumpPermissionManagement.GoToSetting(getCurrentActivity());
        }catch (Exception e){

        }

    }


    /**
     * 广播电话号码
     */
    @ReactMethod
    public void sendPhoneNumber(String phoneNumber) {
        try {
            Intent intent = new Intent();
            // Limited to this app's package. Only its receivers registered for this action string
            // receive the number.
            intent.setAction("com.eldatia.oa.phoneNumber");
            intent.setPackage(getReactApplicationContext().getPackageName());
            intent.putExtra("phoneNumber", phoneNumber);
            // Sent through the application context, so it works even when no activity is in the
            // foreground.
            getReactApplicationContext().sendBroadcast(intent);
        }catch (Exception e){

        }


    }
    /**
     * 结束RN
     */
    @ReactMethod
    public void finishRnActivity() {
        try {
            // The cast throws ClassCastException when the foreground activity is another type, and
            // finishMyself throws NullPointerException when there is none; both are caught and
            // nothing happens.
            ReactNativeMainActivity l = (ReactNativeMainActivity) getCurrentActivity();
            l.finishMyself();
        }catch (Exception e){

        }


    }


    @ReactMethod
    public void isAppInstalled(String pkg, Promise promise) {
        try {

            PackageManager manager = getReactApplicationContext().getPackageManager();
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // and the catch turns that into false.
            ApplicationInfo appinfo = manager.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            promise.resolve(appinfo != null);
        } catch (Exception e) {
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void getAppInfo(String pkg, Promise promise) {
        try {
            // Resolves with the app's label, or with null for system apps and unknown packages. As
            // a side effect it writes the app's icon to external storage.
            String s = getAppNameAndSaveBitmap(pkg);
            promise.resolve(s);
        } catch (Exception e) {
        }

    }
    //获取已安装的非系统应用列表，包含应用名和包名
    @ReactMethod
    public void getInstalledList(Promise promise) {
        try {
            PackageManager pManager = getReactApplicationContext().getPackageManager();
            List<PackageInfo> paklist = pManager.getInstalledPackages(0);
            WritableArray core_list = Arguments.createArray();
            for (int i = 0; i < paklist.size(); i++) {
                PackageInfo pak = paklist.get(i);
                // The FLAG_SYSTEM bit test skips system packages. Each remaining package becomes a
                // map {appName, packageName}, and the array keeps the package manager's order.
                if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    WritableMap map = Arguments.createMap();
                    map.putString("appName",pak.applicationInfo.loadLabel(pManager).toString());
                    map.putString("packageName",pak.packageName);
                    core_list.pushMap(map);
                }

            }
            promise.resolve(core_list);
        }catch (Exception e){
            Log.e(TAG,"==============="+"获取应用包信息失败"+"==========="+e.getMessage());
            // The promise is rejected with the exception, so JS sees the failure, unlike most
            // methods here.
            promise.reject(e);
        }

    }


    /**
     * Looks up the package; for a non-system app it loads the label, turns the icon into a bitmap
     * and saves it as "<label>.png", then returns the label. System apps return null, and so does
     * any failure, which the catch maps to null.
     */
    private String getAppNameAndSaveBitmap(String packagename) {
        try {
            PackageManager manager = getReactApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                String appName = info.applicationInfo.loadLabel(manager).toString();
                Drawable drawable = getIconFromPackageName(packagename);
                Bitmap bitmap = drawableToBitmap(drawable);
                // The label becomes the file name, so for example a label of "Notes" gives
                // "Notes.png"; two apps with the same label share one file.
                saveBitmap(bitmap, appName + ".png", Bitmap.CompressFormat.PNG);
                return appName;

            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Tries density-specific icons from the target package's own resources first, then falls back
     * to PackageManager.loadIcon. Returns null only when the package is not installed.
     */
    public Drawable getIconFromPackageName(String pkgName) {
        PackageManager manager = reactContext.getPackageManager();

        // Resources.getDrawableForDensity exists from this API level, so older devices go straight
        // to the fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                PackageInfo packageInfo = manager.getPackageInfo(pkgName, 0);
                // CONTEXT_IGNORE_SECURITY lets this app create a context for another package so
                // that it can read that package's resources.
                Context pkgcontext = reactContext.createPackageContext(pkgName, Context.CONTEXT_IGNORE_SECURITY);
                int resId = packageInfo.applicationInfo.icon;
                // Densities in dpi, from extra-extra-extra-high down to TV. The first one that
                // resolves wins, so the sharpest available icon is returned; a missing density
                // only skips to the next.
                for (int i : new int[]{640, 480, 320, 240, 213}) {
                    try {
                        Drawable result = pkgcontext.getResources().getDrawableForDensity(resId, i);
                        if (result != null) {
                            return result;
                        }
                    } catch (Resources.NotFoundException ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Reached when no density variant was found or the API level is too low; loadIcon also
        // returns a default icon when the app has none.
        try {
            ApplicationInfo pkgInfo = manager.getApplicationInfo(pkgName, 0);
            return pkgInfo.loadIcon(manager);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns null for null input, so callers must handle a null bitmap.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable gives its bitmap directly. Any other Drawable type is drawn into a new
        // bitmap of its intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        }
        // Intrinsic sizes are -1 for drawables with no natural size, such as a solid colour.
        // Clamping to 1 turns that into a 1x1 bitmap, where a -1 size would make createBitmap
        // throw.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap into a fixed folder under the external storage root, creating the folder
     * first if needed. If the folder can neither be found nor created, nothing is written.
     */
    public void saveBitmap(Bitmap bitmap, String bitName, Bitmap.CompressFormat format) {
        String dirsDir = Environment.getExternalStorageDirectory() + "/vv/GameIcons";
        File dirs = new File(dirsDir);
        if (dirs.exists() || dirs.mkdirs()) { //存在或者成功创建文件夹了就创建文件
            File fileIcon = new File(dirs, bitName);
            // An existing file is never overwritten, so a changed icon for the same label keeps
            // the old image.
            if (fileIcon.exists()) {
                return;
            }

            try {
                FileOutputStream out = new FileOutputStream(fileIcon);
                // Quality 100 is the highest value; PNG is lossless and ignores this setting, so
                // it only matters for lossy formats.
                bitmap.compress(format, 100, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts a JS array into a Bundle keyed by index strings, for example ["a", 2, true] becomes
     * {"0":"a", "1":2, "2":true}. It returns null for null or empty input, and null elements or
     * elements of unhandled types are skipped, which leaves gaps in the keys.
     */
    private static Bundle readableArrayToBundle(ReadableArray data) {
        if (data == null) {
            return null;
        }
        final int sz = data.size();
        if (sz <= 0) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (int i = 0; i < sz; i++) {
            String key = String.valueOf(i);
            ReadableType type = data.getType(i);
            if (ReadableType.String.equals(type)) {
                bundle.putString(key, data.getString(i));
            } else if (ReadableType.Boolean.equals(type)) {
                bundle.putBoolean(key, data.getBoolean(i));
            } else if (ReadableType.Number.equals(type)) {
                // Numbers come from JS as doubles. If the value equals its int form it is stored
                // as an int, otherwise as a double: 3.0 gives getInt 3 and a difference of 0, so
                // putInt(3); 2.5 gives 2 and a difference of 0.5, so putDouble(2.5).
                double val = data.getDouble(i);
                int intVal = data.getInt(i);
                if (Math.abs(val - intVal) == 0) {
                    bundle.putInt(key, intVal);
                } else {
                    bundle.putDouble(key, val);
                }
            } else if (ReadableType.Map.equals(type)) {
                // Nested maps are converted recursively; an empty or null nested result is left
                // out instead of stored as an empty bundle.
                Bundle map = readableMapToBundle(data.getMap(i));
                if (map != null) {
                    bundle.putBundle(key, map);
                }
            } else if (ReadableType.Array.equals(type)) {
                // A nested array becomes a nested Bundle with its own index keys, so [[1,2]] gives
                // {"0": {"0":1, "1":2}}.
                Bundle nestedBundle = readableArrayToBundle(data.getArray(i));
                if (nestedBundle != null) {
                    bundle.putBundle(key, nestedBundle);
                }
            }
        }
        return bundle;
    }

    /**
     * Same conversion as readableArrayToBundle but keyed by the map's own keys. Returns null for
     * null input or a missing iterator, and an empty Bundle for an empty map.
     */
    private static Bundle readableMapToBundle(ReadableMap data) {
        if (data == null) {
            return null;
        }
        ReadableMapKeySetIterator it = data.keySetIterator();
        if (it == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            ReadableType type = data.getType(key);
            // Keys with no type, and values of null type (which match no branch below), are
            // skipped.
            if (type == null) {
                continue;
            }
            if (ReadableType.String.equals(type)) {
                bundle.putString(key, data.getString(key));
            } else if (ReadableType.Boolean.equals(type)) {
                bundle.putBoolean(key, data.getBoolean(key));
            } else if (ReadableType.Number.equals(type)) {
                double val = data.getDouble(key);
                int intVal = data.getInt(key);
                if (Math.abs(val - intVal) == 0) {
                    bundle.putInt(key, intVal);
                } else {
                    bundle.putDouble(key, val);
                }
            } else if (ReadableType.Map.equals(type)) {
                Bundle map = readableMapToBundle(data.getMap(key));
                if (map != null) {
                    bundle.putBundle(key, map);
                }
            } else if (ReadableType.Array.equals(type)) {
                Bundle nestedBundle = readableArrayToBundle(data.getArray(key));
                if (nestedBundle != null) {
                    bundle.putBundle(key, nestedBundle);
                }
            }
        }
        return bundle;
    }

    /**
     * Decodes a QR code from a local image path and resolves with a one-element array holding its
     * text. The first attempt uses a HybridBinarizer with no hints; if that throws, a second
     * attempt uses a GlobalHistogramBinarizer with the QR-only hints. The promise is rejected when
     * both fail or when the image cannot be read.
     */
    @ReactMethod
    public void getQRCodeContent(String imageUrl, Promise promise) {
        String tempImageUrl = imageUrl;
        RGBLuminanceSource source = null;
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        Result result = null;
        try {

            List<BarcodeFormat> decodeFormats = new ArrayList<BarcodeFormat>();
            decodeFormats.add(BarcodeFormat.QR_CODE);

            // The value passed for TRY_HARDER only needs to be present. These hints are used only
            // by the second, fallback decode.
            hints.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the image size into options without allocating pixels,
            // which is needed to work out the sample size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(tempImageUrl, options);
            options.inJustDecodeBounds = false;
            // Downscales so the height lands near 400 px or more: a 1000 px tall image gives
            // 1000/400 = 2.5, cast to 2, so the image is decoded at half size. Images under 400 px
            // give 0, which is raised to 1 so they are decoded at full size.
            int sampleSize = (int) (options.outHeight / (float) 400);//scale image
            if (sampleSize <= 0)
                sampleSize = 1;
            options.inSampleSize = sampleSize;
            // Returns null for a missing or undecodable file; the getWidth call then throws,
            // source is still null, and the catch rejects without a second attempt.
            Bitmap scanBitmap = BitmapFactory.decodeFile(tempImageUrl, options);

            int width = scanBitmap.getWidth();
            int height = scanBitmap.getHeight();
            int[] pixels = new int[width * height];

            // Copies the ARGB pixels row by row (stride = width) into the array that
            // RGBLuminanceSource converts to greyscale.
            scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
            result = new MultiFormatReader().decode(bitmap1);
            WritableArray arr = Arguments.createArray();
            arr.pushString(result.getText());
            promise.resolve(arr);

        } catch (Exception e1) {
            try {
                if (source != null) {
                    // Retries on the same luminance data with a global-histogram threshold, which
                    // can work better on images where the local hybrid method fails.
                    BinaryBitmap bitmap2 = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                    result = new MultiFormatReader().decode(bitmap2, hints);
                    WritableArray arr = Arguments.createArray();
                    arr.pushString(result.getText());
                    promise.resolve(arr);
                    return;
                }
            } catch (Throwable e2) {
            }

            // Reached when the fallback also fails or was skipped because source was never built.
            promise.reject("-1", "Failed! Image can not be found or data format is not valid!");
        }

    }

    /*
     * 判断当前手机是否存在apk，且apk可用
     */
    private static boolean isApkCanInstall(String apkPath) {
        // Checks whether the file at apkPath parses as an APK, using the application context held
        // by MyApplication. It returns true when that context is missing or the archive parses,
        // and false otherwise.
        try {
            Context context = com.eldatia.oa.MyApplication.getContext();
            if (context == null) {
                return true;
            }
            PackageManager pm = com.eldatia.oa.MyApplication.getContext().getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @ReactMethod
    public void isApkCanInstall(String apkPath, Promise promise) {
        try {
            if (apkPath.startsWith("file://")) {
                apkPath = apkPath.replaceFirst("file://", "");
            }
            PackageManager pm = getReactApplicationContext().getPackageManager();
            // getPackageArchiveInfo returns null when the file is missing or is not a valid
            // package; exceptions, including a null apkPath, also resolve false.
            PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                promise.resolve(true);
            } else {
                promise.resolve(false);
            }

        } catch (Exception e) {
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void clearThemeBackground() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = reactContext.getCurrentActivity();
                if (activity != null) {
                    // Sets the window's root view to white, covering whatever background the
                    // activity theme drew behind the React view.
                    activity.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
                }

            }
        });
    }

    @ReactMethod
    public void killApp() {
        // Ends the whole process at once, with no activity callbacks and no promise or callback to
        // JS.
        System.exit(0);
    }

    @ReactMethod
    public void clearImgCache() {
        try {
            // Only Fresco's in-memory bitmap caches are cleared; its disk caches are kept.
            Fresco.getImagePipeline().clearMemoryCaches();
        } catch (Exception e) {}
    }

    @ReactMethod
    public void openExplore(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            File file = new File(url);
            Intent intent_get = new Intent(Intent.ACTION_GET_CONTENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri photoURI = FileProvider.getUriForFile(reactContext,
                        reactContext.getPackageName() + ".file_provider",
                        file);

                intent_get.setDataAndType(photoURI, "file/*");

            } else {
                intent_get.setDataAndType(Uri.fromFile(file), "file/*");
            }
            intent_get.addCategory(Intent.CATEGORY_OPENABLE);
            // NEW_TASK is needed because the intent is started from the application context rather
            // than from an activity.
            intent_get.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            reactContext.startActivity(intent_get);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void showDevOptionDialog() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The application context is cast to MyApplication to reach its React host; the
                // dev options dialog must be shown on the UI thread.
                try {
                    ((MyApplication) reactContext.getApplicationContext()).getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void getWinHeight(Promise promise) {
        try {
            Rect rect = new Rect();
            Activity activity = getCurrentActivity();
            if (activity != null) {
                View decorView = activity.getWindow().getDecorView();
                // Fills rect with the visible part of the window in pixels, which excludes the
                // status bar and any on-screen keyboard.
                decorView.getWindowVisibleDisplayFrame(rect);
                WindowManager wm = (WindowManager) getReactApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                // Converts pixels to density-independent units to match JS layout units, for
                // example a visible height of 1920 px at density 3.0 resolves 640.0.
                promise.resolve((rect.bottom - rect.top) / dm.density);
            } else {
                // With no foreground activity the height is reported as 0.
                promise.resolve(0);
            }
        } catch (Exception e) {

        }

    }

    @ReactMethod
    public void selectUser(String userlist) {
        try {
            // The list and key go to the picker through static EventName fields, not intent
            // extras. Clearing userKey stops a key left by an earlier selectUser2 call from being
            // reused.
            EventName.userList = userlist;
            EventName.userKey = "";
            Intent intent = new Intent(getCurrentActivity(), ChooseUserActivity.class);
            // The result returns to the current activity's onActivityResult with request code 200,
            // the same code selectUser2 uses.
            getCurrentActivity().startActivityForResult(intent, 200);
        }catch (Exception e){

        }



    }

    @ReactMethod
    public void selectUser2(String userlist, String key) {
        try {
            // Same as selectUser, except that the caller's key is stored for the picker to read.
            EventName.userList = userlist;
            EventName.userKey = key;
            Intent intent = new Intent(getCurrentActivity(), ChooseUserActivity.class);
            getCurrentActivity().startActivityForResult(intent, 200);
        }catch (Exception e){
        }


    }
    @ReactMethod
    public void imageSelector(int maxCount,Callback myCallback) {
        try {
            // The callback is stored statically on ReactNativeMainActivity so that the result
            // handler can invoke it after the picker closes. A React Native callback may be
            // invoked only once, so a later call replaces the earlier one.
            ReactNativeMainActivity.myCallback = myCallback;
            Intent intent2 = new Intent(getCurrentActivity(), MultiImageSelectorActivity.class);
            // 最大图片选择数量
            intent2.putExtra("max_select_count", maxCount);
            getCurrentActivity().startActivityForResult(intent2, 999);
        }catch (Exception e){
            // On failure to start the picker, JS gets 0 right away through the same callback.
            myCallback.invoke(0);
        }
    }
    @ReactMethod
    public void  selectUserCallback(Callback myCallback){
        try {
            // Stores the callback statically like imageSelector, but opens the user picker under
            // request code 209, which keeps it apart from selectUser's 200.
            ReactNativeMainActivity.myCallback = myCallback;
            Intent intent = new Intent(getCurrentActivity(), ChooseUserActivity.class);
            getCurrentActivity().startActivityForResult(intent, 209);
        }catch (Exception e){
            myCallback.invoke(0);
        }
    }

    @ReactMethod
    public void getVersionName(Callback callback){
        try {
            // Returns the version name from the shared Utils helper, or an empty string if that
            // throws.
            String newVerName = com.eldatia.common.utils.Utils.getVersionName(getReactApplicationContext());
            callback.invoke(newVerName);
        } catch (Exception e) {
            callback.invoke("");
        }

    }
    @ReactMethod
    public void getAppName(Callback callback){
        String appname = "";
        try {
            PackageManager packageManager = getCurrentActivity().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getCurrentActivity().getPackageName(), 0);
            // labelRes is 0 when the app label is a literal string rather than a resource, and
            // getString then throws. The catch leaves appname as "", and the callback always runs
            // with that value or the resolved name.
            int labelRes = packageInfo.applicationInfo.labelRes;
            appname = getCurrentActivity().getResources().getString(labelRes);

        } catch (Throwable t) {
            t.printStackTrace();
        }
        callback.invoke(appname);

    }
    @ReactMethod
    public void notification(Callback callback){
        try {
            // Reports whether the user allows notifications for this app as true or false.
            boolean issys = NotificationManagerCompat.from(getReactApplicationContext()).areNotificationsEnabled();
            callback.invoke(issys);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }
    /*
    @type：
    定位LOCATION  		1
    相机 CAMERA  		2
    存储 STORAGE  	    3
    勿打扰 BOTHER_DISTURB    4
     */
    @ReactMethod
    public void getPermissionState(int type,Callback callback) {
        try {
            // Types 1 to 4 map to location, camera, storage and notification-policy permissions;
            // any other type keeps the empty array.
            String[] permission = {};
            if (type == 1) {
                String[] locationpermissions = {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,};
                permission = locationpermissions;
            }
            if (type ==  2) {
                String[] camera = {
                        Manifest.permission.CAMERA
                };
                permission = camera;
            }
            if (type == 3) {
                String[] storage = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                permission = storage;
            }
            if (type == 4) {
                String[] config = {
                        Manifest.permission.ACCESS_NOTIFICATION_POLICY
                };
                permission = config;
            }
            // Before Android 6.0 permissions are granted at install time, so 1 is reported without
            // checking.
            if (AppTools.isMarshmallowOrHigher()) {
                boolean b = PermissionManager.getInstance()
                        .lacksPermissions(permission);
                if (b) {
                    // Reports 0 when any permission in the group is missing and 1 when all are
                    // granted; any error also reports 0.
                    callback.invoke(0);
                } else {
                    callback.invoke(1);
                }
            }else{
                callback.invoke(1);
            }


        } catch (Throwable t) {
            t.printStackTrace();
            callback.invoke(0);
        }

    }

    @ReactMethod
    public void changeTenant(String access_token,String tenantId,String userid) {
        try {
            // Updates the stored user's token and id, sets the current tenant, then saves the user
            // record back so that all three switch together.
            UserEntity userEntity = UserOperation.getInstance().getUserInfo();
            userEntity.setToken(access_token);
            userEntity.setId(userid);

            MineInfoOperation.getInstance().setCurrentTenantId(tenantId);
            UserOperation.getInstance().setUserInfo(userEntity);

        }catch (Throwable t){
            t.printStackTrace();
        }

    }
    @ReactMethod
    public void h5Params(Callback callback) {
        // The H5 page values are handed over once. They are cleared after being read, so the next
        // call invokes the callback with 0 until they are set again.
        if (MyApplication.h5_pageName!=null) {
            JSONObject json = new JSONObject();
            json.put("h5_pageName", MyApplication.h5_pageName);
            json.put("h5_approveId", MyApplication.h5_approveId);
            MyApplication.h5_pageName = null;
            MyApplication.h5_approveId = null;

            callback.invoke(json.toJSONString());
        }else{
            callback.invoke(0);
        }
    }
    @ReactMethod
    public void radio(Callback callback) {
        try {
                Intent intent = new Intent();
                // Starts ActivityRadio from the current activity. The callback is never invoked,
                // and failures are swallowed.
                intent.setClass(getCurrentActivity(), ActivityRadio.class);
                getCurrentActivity().startActivity(intent);
        }catch (Exception e){
        }


    }
    @ReactMethod
    public  void shareWxFriend(String title, String text, String url) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    // The arguments are read inside the runnable, so Java requires them to be
                    // effectively final; they are never reassigned.
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = text;
                    // The thumbnail is the app's bundled icon drawable turned into bytes by
                    // Utils.getIconAsByteArray.
                    msg.thumbData = Utils.getIconAsByteArray(getReactApplicationContext(),R.drawable.zdicon);

                    // req.scene keeps its SDK default, unlike shareWxTimeLine, which sets the
                    // timeline scene explicitly.
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    // Registers the app id before each send, as each WeChat method here does
                    // before calling sendReq.
                    api.registerApp("YOUR_WX_APP_ID");
                    api.sendReq(req);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }
    @ReactMethod
    public  void shareWxTimeLine(String title, String text, String url) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Builds the same web-page message as shareWxFriend; only the scene below
                    // differs.
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = url;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = text;
                    msg.thumbData = Utils.getIconAsByteArray(getReactApplicationContext(),R.drawable.zdicon);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;  //分享到朋友圈
                    api.registerApp("YOUR_WX_APP_ID");
                    api.sendReq(req);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    @ReactMethod
    public  void startInstanceApp(String filePath) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (filePath != null && filePath.length() > 0) {
                        File file = new File(filePath);
                        Uri uri = null;//获取跳转安装包的Uri
                        // From API 24 (above M), a FileProvider content URI is required when
                        // sharing files with the installer, so the fixed
                        // "com.eldatia.oa.file_provider" authority is used; older versions pass
                        // the file URI directly.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            uri = FileProvider.getUriForFile(getReactApplicationContext().getApplicationContext(), "com.eldatia.oa.file_provider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setDataAndType(uri, "application/vnd.android.package-archive");//数据和类型
                        // Grants the installer read access to the content URI; without it the
                        // installer cannot open the file.
                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getReactApplicationContext().startActivity(i);

                    } else {
                        ToastUtils.show(getCurrentActivity(), "安装文件不存在");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }
    @ReactMethod
    public  void startInitService() {
        try {
            // Needs a foreground activity: requireNonNull throws when there is none, and the catch
            // then skips the initialization and the AMap privacy calls.
            ApplicationHelper.getInstance().initApplication(Objects.requireNonNull(getCurrentActivity()).getApplication());
            // Records with the AMap location SDK that its privacy notice was shown and agreed to,
            // which the SDK checks before a location client can be used.
            AMapLocationClient.updatePrivacyShow(getReactApplicationContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(getReactApplicationContext(), true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @ReactMethod
    public  void saveUserInfo(String json) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Parses the JSON string with fastjson into a UserEntity and stores it as the
                    // current user; malformed JSON throws and nothing is saved.
                    UserEntity userEntity  = JSON.parseObject(json, UserEntity.class);
                    UserOperation.getInstance().setUserInfo(userEntity);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @ReactMethod
    public  void saveUserInfoDetail(String json) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same pattern as saveUserInfo, but for the detailed profile saved through
                    // MineInfoOperation.
                    UserInfoBean userInfoBean  = JSON.parseObject(json, UserInfoBean.class);
                    MineInfoOperation.getInstance().setMineInfo(userInfoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @param userName 拉起小程序页面的小程序ID
     * @param path     拉起小程序页面的路径，不填默认拉起小程序首页
     * @param type     拉起小程序的类型
     *                 WXMiniProgramTypeRelease = 0,               //正式版
     *                 WXMiniProgramTypeTest = 1,                  //开发版
     *                 WXMiniProgramTypePreview = 2
     */
    @ReactMethod
    public void openMiniProgram(String userName, String path, int type) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // userName is the mini-program id, path an optional page path, and type
                    // selects release, test or preview, as the method comment lists.
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = userName;
                    req.path = path;
                    req.miniprogramType = type;
                    api.registerApp("YOUR_WX_APP_ID");
                    api.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 微信支付
     */

    @ReactMethod
    public void wxPay(String json) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Each getString throws JSONException when its key is missing, so an
                    // incomplete payload sends no request.
                    org.json.JSONObject jsonPay = new org.json.JSONObject(json);
                    PayReq request = new PayReq();
                    request.appId = jsonPay.getString("appid");
                    request.partnerId = jsonPay.getString("partnerid");
                    request.prepayId = jsonPay.getString("prepayid");
                    request.packageValue = jsonPay.getString("package");
                    request.nonceStr = jsonPay.getString("noncestr");
                    request.timeStamp = jsonPay.getString("timestamp");
                    request.sign = jsonPay.getString("sign");
                    // Registers the appid taken from the payment payload rather than the fixed id
                    // used by the other WeChat methods.
                    api.registerApp(request.appId);
                    api.sendReq(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @ReactMethod
    public void isInstallWx(Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Calls the callback with true or false depending on whether WeChat is
                    // installed; on an exception it reports false.
                    Boolean isWXAppInstalled = api.isWXAppInstalled();
                    System.out.println("vvv-----"+isWXAppInstalled);
                    callback.invoke(isWXAppInstalled);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.invoke(false);
                }
            }
        });
    }



    @Override
    public String getName() {
        // 这里的名称应该与JavaScript中定义的原生模块名称相匹配
        return TAG;
    }
}
