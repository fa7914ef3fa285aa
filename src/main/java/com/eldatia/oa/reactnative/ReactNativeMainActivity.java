/*
 * Hosts the React Native root component "zd-oa" and carries native results back into JavaScript.
 * On creation it lays a centred loading spinner over the React view and registers with the WeChat
 * SDK, whose pay responses arrive in onResp. The inner delegate hands host URLs, request headers,
 * the token and stored user info to JS as launch options. Results from other activities come back
 * through onActivityResult and go either out as device events via EventEmitter or to the static
 * myCallback, which must already be set when a 209 or 999 result arrives or that result is
 * dropped.
 */
package com.eldatia.oa.reactnative;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.MyApplication;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.R;
import com.eldatia.oa.reactnative.constants.EventName;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.dept.StaffInfo;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.utils.ext.ListUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import okhttp.callback.GenericsTypeCallback;
import okhttp.utils.TypeUtils;

import okhttp3.Call;

public class ReactNativeMainActivity extends ReactActivity implements IWXAPIEventHandler{
    /**
     * Created in regToWx during onCreate; the broadcast receiver and handleIntent both rely on it
     * being set first.
     */
    private IWXAPI api;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Static, so the spinner reference is shared by every instance of this activity. The instance
     * that made it drops it when destroyed.
     */
    public static ProgressBar mPageLoadingView;
    /**
     * Shared by every instance, so the 209 and 999 results in onActivityResult go to whichever
     * callback was stored last; it is not cleared after being invoked.
     */
    public static Callback myCallback;
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // Uses the inner delegate so that its getLaunchOptions supplies the initial props of the
        // JS root.
        return new MyReactDelegate(this, getMainComponentName());
    }
    /**
     * Starts the activity with no extras, so getLaunchOptions adds neither pageName nor
     * approvalId.
     */
    public static void startMe(Context context) {
        Intent i = new Intent(context, ReactNativeMainActivity.class);
        context.startActivity(i);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ReactActivity's onCreate sets the React root view as content, so it must run before
        // addLoadingView layers the spinner on top with addContentView.
        super.onCreate(savedInstanceState);
        addLoadingView();
        regToWx();
    }

    @Override
    protected void onDestroy() {
        // The context check matters when an older instance is destroyed after a newer one was
        // created: without it the older one would null the spinner the newer one just made.
        if (mPageLoadingView != null && mPageLoadingView.getContext() == this) {
            mPageLoadingView = null;
        }
        super.onDestroy();
    }
    /**
     * Creates the WeChat API handle, registers the app id with it, and then passes the launching
     * intent to the SDK.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // 将该app注册到微信
        api.registerApp(APP_ID);
        // Registers again whenever WeChat sends its refresh broadcast, so the registration made
        // here is renewed by that signal.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
        // Lets the SDK inspect the launching intent; if it carries a WeChat request or response,
        // the SDK calls onReq or onResp on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }
    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are forwarded. For example, errCode 0 reaches JS as the custerData
        // event with the string {"type":"wxpay","code":"0"}.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //微信支付结果
            com.alibaba.fastjson.JSONObject jsonBody = new com.alibaba.fastjson.JSONObject();
            jsonBody.put("type","wxpay");
            jsonBody.put("code",String.valueOf(baseResp.errCode)); //-1 错误  -2用户取消  0发送成功
            EventEmitter(EventName.custerData,JSON.toJSONString(jsonBody));
        }
    }

    /**
     * Inner (non-static) class so that getLaunchOptions can read the activity's intent through
     * ReactNativeMainActivity.this.
     */
    class MyReactDelegate extends ReactActivityDelegate {
        public MyReactDelegate(Activity activity, @Nullable String mainComponentName) {
            super(activity, mainComponentName);
        }
        @Override
        protected Bundle getLaunchOptions() {
            // Every value is read at the moment React asks for launch options, so the token and
            // user info are those stored at that time.
            Bundle bundle = new Bundle();
            bundle.putString("statusBarBgColor", "#4692f6");
            bundle.putString("statusBarFontStyle", "dark-content");
            bundle.putBoolean("debug", false);
            bundle.putString("baseUrl", OAInterfaceValues.OA_HOST);
            // The header map and the user info object are serialised to JSON strings, because the
            // bundle carries only plain values and JS parses them back.
            bundle.putString("header", JSON.toJSONString(OkRestUtils.generateHeader()));
            bundle.putString("baseUrlH5", OAInterfaceValues.OA_HOST_H5);
            bundle.putString("oaDownLoad", "https://img2.oa-vendor.example/appStore/oa/app-release_oa.apk");
            bundle.putString("zd_h5_licence", OAInterfaceValues.ZD_H5_LICENCE);
            bundle.putString("img_host", "http://img.oa-vendor.example/");
            bundle.putString("token", UserOperation.getInstance().getToken());
            bundle.putString("userInfo", JSON.toJSONString(MineInfoOperation.getInstance().getUserInfo()));
            // loaderType, pageName and a to-do push's approvalId are added only when present, so
            // JS sees the key missing rather than null.
            if (MyApplication.loaderType!=null){
                bundle.putString("loaderType", MyApplication.loaderType);
            }
            // Extras come from the intent that started this instance; startMe passes none, so
            // these keys appear only when another caller adds them.
            Intent intent=ReactNativeMainActivity.this.getIntent();
            if (intent.getStringExtra("pageName") != null) {
                bundle.putString("pageName", ReactNativeMainActivity.this.getIntent().getStringExtra("pageName"));
            }
            if (intent.getStringExtra("approvalId") != null) {
                bundle.putString("approvalId", intent.getStringExtra("approvalId"));
            }
            return bundle;
        }
    }

    @Override
    protected String getMainComponentName() {
        // Must equal the name under which the JS bundle registers its root component, or React
        // cannot find the view to mount.
        return "zd-oa";
    }
    /**
     * Adds a 30dp square spinner centred over the React view; the static field lets other code
     * reach it, and onDestroy clears it.
     */
    private void addLoadingView() {
        try {
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(UIHelper.dip2px(30f),
                    UIHelper.dip2px(30f));
            fl.gravity = Gravity.CENTER;

            mPageLoadingView = new ProgressBar(this);
            mPageLoadingView.setBackgroundResource(R.drawable.load_more_logo);
            Drawable drawable = getResources().getDrawable(R.drawable.update_loading_progressbar_anim);
            // Bounds are set from the drawable's own minimum size so the animation draws at its
            // intrinsic size inside the spinner.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mPageLoadingView.setIndeterminateDrawable(drawable);
            mPageLoadingView.setVisibility(View.VISIBLE);
            addContentView(mPageLoadingView, fl);
        } catch (Exception e) {
            // If any step of building the spinner throws, it is skipped and the window background
            // is set to white instead.
            getWindow().getDecorView().setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Public wrapper around finish() for code that holds a reference to this activity.
     */
    public void finishMyself() {
        finish();
    }
    /**
     * Emits a device event to JS. Before the React context exists, getCurrentReactContext yields
     * nothing, the call throws, and the catch drops the event.
     */
    public void EventEmitter(String type, String value) {
        try {
            getReactInstanceManager().getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(type, value);
        } catch (Exception e) {
        }
    }
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Request 200: "user_id_list" holds a JSON array of staff records; only a non-empty parsed
        // list is forwarded.
        if(requestCode == 200 && data != null){
            if(data.hasExtra("user_id_list")){
                String userIds = data.getStringExtra("user_id_list");
                List<StaffInfo> staffInfos = JSON.parseArray(userIds, StaffInfo.class);
                if(staffInfos!=null&&staffInfos.size()>0) {
                    // userList is a mutable static, so the branch depends on its value at this
                    // moment. With its initial value "userList" the raw array is emitted; when it
                    // is "chooseUserList", the list is wrapped as {"_key": userKey, "_value":
                    // list}.
                    if (EventName.userList.equals("chooseUserList")) { //chooseUserList 统一数据结构
                        com.alibaba.fastjson.JSONObject jsonBody = new com.alibaba.fastjson.JSONObject();
                        jsonBody.put("_key", EventName.userKey);
                        jsonBody.put("_value", staffInfos);
                        EventEmitter("chooseUserList",JSON.toJSONString(jsonBody));
                    } else {
                        EventEmitter(EventName.userList, JSON.toJSONString(staffInfos));
                    }
                }
            }
        }
        // Request 209 parses the same staff array but returns it through myCallback instead of as
        // an event.
        if(requestCode == 209 && data != null){
            if(myCallback!=null&&data.hasExtra("user_id_list")){
                String userIds = data.getStringExtra("user_id_list");
                List<StaffInfo> staffInfos = JSON.parseArray(userIds, StaffInfo.class);
                if(staffInfos!=null&&staffInfos.size()>0) {
                    myCallback.invoke(JSON.toJSONString(staffInfos));
                }
            }
        }
        // Request 999 passes the "select_result" string list, as a JSON array, to myCallback; an
        // empty or missing list is ignored.
        if (requestCode == 999 && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra("select_result");
            if (!ListUtils.isEmpty(results) && myCallback != null) {
                myCallback.invoke(JSON.toJSONString(results));
            }
        }
    }
    /**
     * Fetches the current user's info and, on success with non-null data, stores it through
     * MineInfoOperation; errors are ignored, so the stored info stays as it was.
     */
    public void requestUserInfo(){
        Type userInfoBeanType = TypeUtils.getType(UserInfoBean.class);
        OkRestUtils.getJson(getApplicationContext(), OAInterfaceValues.User.USER_INFO + "?userid=", new GenericsTypeCallback<UserInfoBean>(userInfoBeanType) {
            @Override
            public void onSuccess(Result<UserInfoBean> response, int id) {
                if(null!=response.getData())
                    MineInfoOperation.getInstance().setMineInfo(response.getData());
            }

            @Override
            public void onError(Call call, ErrorEntity errorEntity, int id) {
            }
        });
    }
}
