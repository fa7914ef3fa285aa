/*
 * Calls each @ReactMethod of SystemUtilModule the way JS would, on the module instance that the
 * React Native host created. Each test resets the process and then calls host() to launch the
 * activity and fetch the module; tests that talk to the server start it and sign in before host().
 * Results come back either through Js, which records every callback argument, resolved value and
 * rejection in order, or as started intents, broadcasts, toasts and emitted events read from
 * Robolectric shadows. Work that the module posts to the main looper is flushed with idle() before
 * assertions.
 */
package com.eldatia.oa.reactnative.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.oa.MyApplication;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.R;
import com.eldatia.oa.TestHost;
import com.eldatia.oa.module.choose_user.ChooseUserActivity;
import com.eldatia.oa.module.choose_user.ChooseUtils;
import com.eldatia.oa.module.image_select.MultiImageSelectorActivity;
import com.eldatia.oa.module.log_report.daily_report.DailyReportActivity;
import com.eldatia.oa.module.log_report.month_report.MonthReportActivity;
import com.eldatia.oa.module.log_report.week_report.WeekReportActivity;
import com.eldatia.oa.module.splash.SplashActivity;
import com.eldatia.oa.reactnative.ReactNativeMainActivity;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp.OkHttpUtils;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Each @ReactMethod called, as JS calls it, on the SystemUtilModule the React Native host made. */
@RunWith(RobolectricTestRunner.class)
public class SystemUtilModuleTest {
    private ActivityController<ReactNativeMainActivity> mController;
    private ReactNativeMainActivity mActivity;
    private ReactContext mJs;
    private SystemUtilModule mSys;

    /** What JS got back: callback arguments, or a promise's value or rejection code. */
    private static final class Js implements Callback, Promise {
        final List<Object> got = new ArrayList<>();

        @Override
        public void invoke(Object... args) {
            got.addAll(Arrays.asList(args));
        }

        @Override
        public void resolve(Object value) {
            got.add(value);
        }

        @Override
        public void reject(String code, String message) {
            // Rejections are stored as "rejected " plus the code, which lets a test compare a
            // whole answer list with string literals.
            got.add("rejected " + code);
        }

        @Override
        public void reject(Throwable throwable) {
            got.add(throwable);
        }
    }

    @Before
    public void setUp() {
        TestHost.freshProcess();
    }

    /**
     * The controller is kept so that a test can take the activity through destroy and then call
     * the module with no live activity.
     */
    private void host() {
        mController = Robolectric.buildActivity(ReactNativeMainActivity.class).setup();
        mActivity = mController.get();
        mJs = ((MyApplication) mActivity.getApplication()).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext();
        mSys = mJs.getNativeModule(SystemUtilModule.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void workOperationOpensTheReportScreens() {
        TestHost.startServer();
        TestHost.signIn("zhangsan", "123456");
        host();
        // The second argument is 0 for every report type; only the type string selects the screen,
        // and "WR-Year" opens nothing.
        mSys.workOperation("WR-Day", 0);
        assertTrue(TestHost.launch(TestHost.nextStarted()) instanceof DailyReportActivity);
        mSys.workOperation("WR-Week", 0);
        assertTrue(TestHost.texts(TestHost.<WeekReportActivity>launch(TestHost.nextStarted())).contains("我的周报"));
        mSys.workOperation("WR-Month", 0);
        assertTrue(TestHost.texts(TestHost.<MonthReportActivity>launch(TestHost.nextStarted())).contains("我的月报"));
        mSys.workOperation("WR-Year", 0);
        assertNull(TestHost.nextStarted());
    }

    @Test
    public void permissionDataShowsOrHidesTheDailyReview() {
        TestHost.startServer();
        TestHost.signIn("zhangsan", "123456");
        host();
        // The permission list is a comma-separated string; the review control shows only when the
        // exact code "WR-Day-001" is one of its items.
        mSys.permissionData("OA-Contacts,WR-Day,WR-Day-001");
        mSys.workOperation("WR-Day", 0);
        assertTrue(TestHost.texts(TestHost.launch(TestHost.nextStarted())).contains("评阅"));

        mSys.permissionData("OA-Contacts,WR-Day");
        mSys.workOperation("WR-Day", 0);
        assertFalse(TestHost.texts(TestHost.launch(TestHost.nextStarted())).contains("评阅"));

        // a code that only begins with the review code does not give it
        mSys.permissionData("OA-Contacts,WR-Day-0012");
        mSys.workOperation("WR-Day", 0);
        assertFalse(TestHost.texts(TestHost.launch(TestHost.nextStarted())).contains("评阅"));
    }

    /**
     * Consumes the next activity started for a result, checks that it is the staff picker, and
     * returns the picker's answer with ChooseUtils.RESULT_CODE; the newest emitted event is
     * returned because selectUser and selectUser2 answer by event.
     */
    private ReactContext.EmittedEvent pickStaff(String staff) {
        ShadowActivity.IntentForResult picker = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(ChooseUserActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(mActivity).receiveResult(picker.intent, ChooseUtils.RESULT_CODE, new Intent().putExtra("user_id_list", staff));
        return mJs.getEmittedEvents().get(mJs.getEmittedEvents().size() - 1);
    }

    @Test
    public void pickedStaffGoBackToJsUnderTheEventOrCallbackItSet() {
        host();
        String staff = "[{\"id\":\"u2\",\"name\":\"李四\"}]";
        // selectUser sends the picked list unwrapped under the given event name, while selectUser2
        // below wraps it in _key and _value.
        mSys.selectUser("approverList");
        ReactContext.EmittedEvent event = pickStaff(staff);
        assertEquals("approverList", event.getName());
        assertEquals("李四", JSON.parseArray((String) event.getData()).getJSONObject(0).getString("name"));

        mSys.selectUser2("chooseUserList", "copyTo");
        JSONObject wrapped = JSON.parseObject((String) pickStaff(staff).getData());
        assertEquals("copyTo", wrapped.getString("_key"));
        assertEquals("u2", wrapped.getJSONArray("_value").getJSONObject(0).getString("id"));

        Js js = new Js();
        mSys.selectUserCallback(js);
        // peek leaves the pending start in place so that pickStaff can still consume it; 209 is
        // the code whose result goes to the callback rather than to an event.
        assertEquals(209, shadowOf(mActivity).peekNextStartedActivityForResult().requestCode);
        pickStaff(staff);
        assertEquals("u2", JSON.parseArray((String) js.got.get(0)).getJSONObject(0).getString("id"));
    }

    @Test
    public void selectUserDoesNotKeepAnEarlierKey() {
        host();
        String staff = "[{\"id\":\"u2\",\"name\":\"李四\"}]";
        mSys.selectUser2("chooseUserList", "copyTo");
        pickStaff(staff);
        mSys.selectUser("chooseUserList");
        // After an earlier selectUser2 with "copyTo", a plain selectUser on the same event name
        // must send an empty _key instead of reusing the old one.
        assertEquals("", JSON.parseObject((String) pickStaff(staff).getData()).getString("_key"));
    }

    @Test
    public void imageSelectorHandsThePickedPathsToTheCallback() {
        host();
        Js js = new Js();
        mSys.imageSelector(3, js);

        ShadowActivity.IntentForResult started = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), started.intent.getComponent().getClassName());
        // The image picker is started with request code 999, and the count passed from JS travels
        // as max_select_count.
        assertEquals(999, started.requestCode);
        assertEquals(3, started.intent.getIntExtra("max_select_count", 0));
        shadowOf(mActivity).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList("/sdcard/DCIM/a.jpg"))));
        // The picked paths come back as a single JSON array string, not as a list.
        assertEquals(Arrays.asList("[\"/sdcard/DCIM/a.jpg\"]"), js.got);
    }

    /**
     * Posts JSON straight to the test server and returns the "data" object of its reply; the
     * Authorization header is set only when a token is given, and the response is closed by
     * try-with-resources.
     */
    private static JSONObject post(String url, String token, JSONObject body) throws IOException {
        Request.Builder request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString()));
        if (token != null) {
            request.header("Authorization", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string()).getJSONObject("data");
        }
    }

    @Test
    public void sessionFromJsIsStoredAndCarriesTheNextNativeRequest() throws IOException {
        TestHost.startServer();
        host();
        JSONObject login = new JSONObject();
        login.put("UserName", "lisi");
        // The server expects the MD5 of the password, as the app's own login does.
        login.put("Password", Utils.getMd5Value("Lisi@2024"));
        JSONObject user = post(OAInterfaceValues.User.LOGIN, null, login);

        mSys.saveUserInfo(user.toJSONString());
        mSys.saveUserInfoDetail("{\"realName\":\"李四\",\"tenantId\":\"t1001\"}");
        // The stored user and profile are checked only after idling, so that any saving posted to
        // the main looper has run.
        idle();
        assertEquals(user.getString("token"), UserOperation.getInstance().getToken());
        assertEquals("李四", MineInfoOperation.getInstance().getUserInfo().getRealName());

        JSONObject tenant = new JSONObject();
        tenant.put("TenantId", "t1002");
        String token2 = post(OAInterfaceValues.User.USER_SWITCH_TENANT_LOGIN, user.getString("token"), tenant).getString("token");
        // changeTenant stores the new token without an idle, so the token is already in place when
        // the next line reads it.
        mSys.changeTenant(token2, "t1002", user.getString("id"));
        assertEquals(token2, UserOperation.getInstance().getToken());

        mActivity.requestUserInfo();
        // requestUserInfo goes to the server with the switched token, so the stored profile
        // changes to tenant t1002, and its department comes from that tenant's record.
        TestHost.waitFor(() -> "t1002".equals(MineInfoOperation.getInstance().getUserInfo().getTenantId()));
        assertEquals("运营部", MineInfoOperation.getInstance().getUserInfo().getDeptName());
    }

    @Test
    public void startInitServiceRunsTheDeferredInitialisation() {
        host();
        File apkDir = new File(com.eldatia.common.utils.Utils.getOwnCacheDirectory(mActivity, mActivity.getString(R.string.cache_name)), "zdl_apks");
        // The apk directory must not exist beforehand, so that its creation can only come from
        // startInitService.
        assertFalse(apkDir.exists());

        mSys.startInitService();

        assertTrue(apkDir.isDirectory());
        // The deferred setup also configures the shared OkHttp client with a 30000 ms, that is 30
        // s, connect timeout.
        assertEquals(30000, OkHttpUtils.getInstance().getOkHttpClient().connectTimeoutMillis());
    }

    @Test
    public void loadingViewAndBackgroundFollowJs() {
        host();
        mSys.hideLoadingView();
        idle();
        // The loading view is a static field of the activity, so it is read from the class rather
        // than from mActivity.
        assertEquals(View.GONE, ReactNativeMainActivity.mPageLoadingView.getVisibility());
        mSys.showLoadingView();
        mSys.clearThemeBackground();
        idle();
        assertEquals(View.VISIBLE, ReactNativeMainActivity.mPageLoadingView.getVisibility());
        // clearThemeBackground leaves a plain white ColorDrawable on the decor view.
        assertEquals(Color.WHITE, ((ColorDrawable) mActivity.getWindow().getDecorView().getBackground()).getColor());
    }

    @Test
    public void deviceAndAppQueriesAnswerFromTheDevice() throws IOException {
        host();
        // Only the camera permission is granted, and the permission-state answers below depend on
        // that.
        shadowOf(mActivity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File notApk = new File(mActivity.getCacheDir(), "update.apk");
        try (FileOutputStream out = new FileOutputStream(notApk)) {
            out.write("not a package".getBytes());
        }
        Js installed = new Js();
        Js missing = new Js();
        Js list = new Js();
        Js info = new Js();
        Js names = new Js();
        Js state = new Js();
        Js apk = new Js();
        Js height = new Js();

        mSys.isAppInstalled("com.eldatia.oa", installed);
        mSys.isAppInstalled("com.example.absent", missing);
        mSys.getInstalledList(list);
        mSys.getAppInfo("com.example.absent", info);
        mSys.getAppInfo("com.eldatia.oa", info);
        mSys.getVersionName(names);
        mSys.getAppName(names);
        mSys.notification(state);
        mSys.getPermissionState(2, state);
        mSys.getPermissionState(1, state);
        // A file holding text under an .apk name gives false, while the framework's resource
        // package gives true; the answers land in call order as [false, true].
        mSys.isApkCanInstall("file://" + notApk.getPath(), apk);
        mSys.isApkCanInstall("/usr/share/android-framework-res/framework-res.apk", apk);
        mSys.getWinHeight(height);
        mSys.isInstallWx(state);
        idle();

        assertEquals(Arrays.asList(true), installed.got);
        assertEquals(Arrays.asList(false), missing.got);
        ReadableArray apps = (ReadableArray) list.got.get(0);
        List<String> packages = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            packages.add(apps.getMap(i).getString("packageName"));
        }
        assertTrue(packages.contains("com.eldatia.oa"));
        // Both getAppInfo calls use one Js, so the unknown package yields null first and the own
        // package yields the app name second.
        assertEquals(Arrays.asList(null, "移动办公"), info.got);
        assertEquals(Arrays.asList("2.7.1", "移动办公"), names.got);
        // The shared state list holds, in call order, the notification check (true), permission
        // code 2 (1), permission code 1 (0) and the WeChat check (false).
        assertEquals(Arrays.asList(true, 1, 0, false), state.got);
        assertEquals(Arrays.asList(false, true), apk.got);
        assertTrue((Float) height.got.get(0) > 0);
    }

    @Test
    public void systemActionsDoWhatTheyName() {
        host();
        mSys.directSystemSetting();
        Intent settings = TestHost.nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opens for this app's own package.
        assertEquals(Uri.fromParts("package", "com.eldatia.oa", null), settings.getData());

        mSys.openExplore(new File(mActivity.getCacheDir(), "report.pdf").getPath());
        Intent explore = TestHost.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, explore.getAction());
        // The file is offered through the app's file provider authority rather than as a raw file
        // URI.
        assertEquals("com.eldatia.oa.file_provider", explore.getData().getAuthority());

        mSys.sendPhoneNumber("13800000000");
        List<Intent> broadcasts = shadowOf(mActivity.getApplication()).getBroadcastIntents();
        Intent phone = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.eldatia.oa.phoneNumber", phone.getAction());
        assertEquals("13800000000", phone.getStringExtra("phoneNumber"));

        mSys.finishRnActivity();
        // finishRnActivity only starts finishing the activity, so isFinishing is checked instead
        // of a destroyed state.
        assertTrue(mActivity.isFinishing());
    }

    /**
     * Draws a 300x300 white PNG with the QR modules of text painted black; a null text gives a
     * blank image with no code in it.
     */
    private File qrImage(String name, String text) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    if (matrix.get(x, y)) {
                        bitmap.setPixel(x, y, Color.BLACK);
                    }
                }
            }
        }
        File file = new File(mActivity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void qrCodeContentIsReadFromALocalImage() throws Exception {
        host();
        Js js = new Js();
        mSys.getQRCodeContent(qrImage("qr.png", "https://oa.company.example/join?code=42").getPath(), js);
        assertEquals("https://oa.company.example/join?code=42", ((ReadableArray) js.got.get(0)).getString(0));
    }

    @Test
    public void qrCodeReadingRejectsAnImageWithoutOneAndAFileThatIsNoImage() throws Exception {
        host();
        Js js = new Js();
        mSys.getQRCodeContent(qrImage("blank.png", null).getPath(), js);
        File text = new File(mActivity.getCacheDir(), "note.png");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("no image".getBytes());
        }
        mSys.getQRCodeContent(text.getPath(), js);
        mSys.getQRCodeContent("", js);
        // A blank image, a file that is not an image and an empty path must each reject with code
        // -1, three rejections in all.
        assertEquals(Arrays.asList("rejected -1", "rejected -1", "rejected -1"), js.got);
    }

    @Test
    public void downloadedApkGoesToTheInstaller() throws IOException {
        host();
        File apk = new File(mActivity.getCacheDir(), "eldatia_oa.apk");
        assertTrue(apk.createNewFile());
        mSys.startInstanceApp(apk.getPath());
        idle();
        Intent install = TestHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.eldatia.oa.file_provider", install.getData().getAuthority());
        // The installer gets a content URI from the file provider with read permission granted,
        // since it cannot open the app's cache files directly.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void emptyPathsStartNothing() {
        host();
        mSys.startInstanceApp("");
        mSys.openExplore("");
        idle();
        // The empty install path is reported by a toast, and neither empty path starts any
        // activity.
        assertEquals("安装文件不存在", ShadowToast.getTextOfLatestToast());
        assertNull(TestHost.nextStarted());
    }

    @Test
    public void weChatCallsReachTheSdkWhichFindsNoWeChat() {
        host();
        ShadowLog.clear();
        mSys.shareWxFriend("周报", "本周工作", "https://oa.company.example/r/1");
        mSys.shareWxTimeLine("周报", "本周工作", "https://oa.company.example/r/1");
        mSys.openMiniProgram("gh_0123456789ab", "pages/index", 0);
        mSys.wxPay("{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"s1\"}");
        mSys.wxPay("{\"appid\":\"wx1\"}");
        idle();
        long refused = ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(log -> log.msg.startsWith("sendReq failed")).count();
        // Without WeChat present, four of the five calls must log a refused sendReq on the SDK's
        // tag, and nothing may be started.
        assertEquals(4, refused);
        assertNull(TestHost.nextStarted());
    }

    @Test
    public void deepLinkParametersAreHandedToJsOnce() {
        // The splash screen receives the deep link first, and its query parameters are what the
        // host later hands to JS under h5_ prefixed names.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("eldatiaoa://open?pageName=ArchiveDetailPage&approveId=77"))).setup();
        host();
        Js js = new Js();
        mSys.h5Params(js);
        mSys.h5Params(js);
        JSONObject params = JSON.parseObject((String) js.got.get(0));
        assertEquals("ArchiveDetailPage", params.getString("h5_pageName"));
        assertEquals("77", params.getString("h5_approveId"));
        // After the first h5Params call has handed over the parameters, the second call answers 0.
        assertEquals(0, js.got.get(1));
    }

    @Test
    public void radioOpensTheSpeechScreen() {
        host();
        mSys.radio(new Js());
        Activity radio = TestHost.launch(TestHost.nextStarted());
        assertTrue(radio instanceof ActivityRadio);
        // The speech screen shows exactly one text, its title.
        assertEquals(Arrays.asList("语音识别"), TestHost.texts(radio));
    }

    @Test
    public void withNoActivityThePickersAnswerZeroAndNothingStarts() {
        host();
        // The activity is destroyed while the module stays alive, so the calls below have no
        // current activity.
        mController.pause().stop().destroy();
        Js js = new Js();
        mSys.imageSelector(3, js);
        mSys.selectUserCallback(js);
        mSys.getWinHeight(js);
        mSys.radio(js);
        // The four calls share one Js, which must hold exactly three zeros, and no activity may be
        // started.
        assertEquals(Arrays.asList(0, 0, 0), js.got);
        assertNull(TestHost.nextStarted());
    }
}
