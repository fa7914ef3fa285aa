/*
 * Main-screen presenter that reacts to a "loginExpired" event and runs two requests for an
 * IMainView. On expiry it resets stored user data, keeping only the account, and opens the login
 * screen with a cleared stack. requestUserInfo stores the returned mobile number and profile and
 * sets push tags and an alias. getVersion asks for version info with app type 1 and passes any
 * result to the view.
 */
package com.eldatia.oa.module.main.presenter;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.login.activity.LoginActivity;
import com.eldatia.oa.module.main.view.IMainView;
import com.eldatia.oa.receiver.JpushTagControler;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.AppVersionBean;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.user_entity.UserEntity;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.utils.ext.AppTools;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp.callback.GenericsTypeCallback;
import okhttp.callback.GenericsV2Callback;
import okhttp.utils.TypeUtils;

import okhttp3.Call;

public class MainPresenter extends BasePresenter<IMainView> {
    public MainPresenter(Context context, IMainView iViewCallback) {
        super(context, iViewCallback);
    }



    @Subscriber(tag = "loginExpired")
    public void onLoginExpired(String account) {
        // The event is ignored unless a user is currently logged in.
        if (UserOperation.getInstance().isLogin()) {
            // The account is read before onUpgrade. It is then saved in a fresh UserEntity, so the
            // stored user afterwards holds only the account.
            String account2 = UserOperation.getInstance().getAccount();
            UserOperation.getInstance().onUpgrade();
            UserEntity user = new UserEntity();
            user.setAccount(account2);
            UserOperation.getInstance().setUserInfo(user);

            LoginActivity.startMeClearStack(context);
        }
    }

    /**
     * 获取用户信息
     */
    public void requestUserInfo() {
        // The type token tells GenericsTypeCallback to parse the data field as a UserInfoBean.
        Type type = TypeUtils.getType(UserInfoBean.class);

            OkRestUtils.getJson(context, OAInterfaceValues.User.USER_INFO + "?userid=",
                    new GenericsTypeCallback<UserInfoBean>(type) {
                        @Override
                        public void onSuccess(Result<UserInfoBean> result, int id) {
                            if (result.getData() != null) {
                                // Only phoneNum on the stored user changes before the user is
                                // saved back.
                                UserEntity user = UserOperation.getInstance().getUserInfo();
                                user.phoneNum = result.getData().getMobile();
                                // 把用户信息保存起来
                                UserOperation.getInstance().setUserInfo(user);
                                //设置jpush的登录标签
                                JpushTagControler.getInstance().setVersionTag(context,
                                        "VERSION_" + AppTools.getVersionCode(context));
                                // Push tags are set in order: first the version tag, which is
                                // "VERSION_" plus the version code (code 12 gives "VERSION_12"),
                                // then the user id. The alias is then set to an empty string, with
                                // the tenant id passed alongside it.
                                JpushTagControler.getInstance().addTag(result.getData().getUserId());
                                JpushTagControler.getInstance().setAliasAndTag(context,
                                        "",
                                        result.getData().getTenantId());
                                // 把用户信息保存起来
                                MineInfoOperation.getInstance()
                                        .setMineInfo(result.getData());
                            }
                        }

                        // Errors are ignored, so the stored user data and the push tags stay as
                        // they were.
                        @Override
                        public void onError(Call call, ErrorEntity exception, int id) {
                        }
                    });
    }

    /**
     * 获取APP的更新版本
     */
    public void getVersion() {
        Map<String, Object> map = new HashMap<>();
        // The request body always holds the single key "AppVersionType" with the value 1.
        map.put("AppVersionType", 1);
        OkRestUtils.postJson(context, OAInterfaceValues.Version.GET_APPVERSION, map, new GenericsV2Callback<AppVersionBean>() {
            @Override
            public void onSuccess(Result<AppVersionBean> result, int id) {
                // Both the result and its data are null-checked, so onUpdataVersion only ever
                // receives a non-null bean.
                if (result != null && result.getData() != null) {
                    mViewCallback.onUpdataVersion(result.getData());
                }
            }

            @Override
            public void onError(Call call, ErrorEntity exception, int id) {
            }
        });
    }

    /**
     * onLoginExpired is declared as an event subscriber, and this presenter answers true when
     * asked whether it takes part in event registration.
     */
    @Override
    public boolean isRegisterEvent() {
        return true;
    }
}
