/*
 * Drives the login screen: it checks the input, posts the credentials to the login endpoint,
 * stores the returned user and tells the ILoginView to continue or show a message.
 * pre_requestLogin first asks the pre-login endpoint how the password is stored. It then calls
 * requestLogin with either the password as typed or the result of Utils.getMd5Value, so the
 * pre-login request always comes before the real login. requestLogin goes ahead only while
 * mAcceptFlag is true, and only toggleAccept changes that flag. requestUserInfo is separate: it
 * fetches profile data and caches it through MineInfoOperation.
 */
package com.eldatia.oa.module.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.login.view.ILoginView;
import com.eldatia.oa.reactnative.module.Utils;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.user_entity.PreLoginEntity;
import com.torsanix.model.user_entity.UserEntity;
import com.torsanix.model.user_entity.UserInfoBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp.callback.GenericsTypeCallback;
import okhttp.utils.TypeUtils;

import okhttp3.Call;

public class LoginPresenter extends BasePresenter<ILoginView> {

    /**
     * Whether the agreement and privacy policy have been accepted; it starts false, so
     * requestLogin refuses until toggleAccept has been called an odd number of times.
     */
    private boolean mAcceptFlag = false;

    public LoginPresenter(Context context, ILoginView ILoginView) {
        super(context, ILoginView);
    }

    /**
     * Inverts the stored state rather than setting it, so two calls restore the original value.
     */
    public void toggleAccept() {
        mAcceptFlag = !mAcceptFlag;
    }

    public boolean getAcceptFlag() {
        return mAcceptFlag;
    }

    /**
     * Checks run in order: acceptance, then an empty user name, then an empty password. The first
     * failure shows one toast and returns before any loading dialog or request. isPre only chooses
     * which view callback runs after a successful login.
     */
    public void requestLogin(final String userName, final String password, final boolean isPre) {
        if (!mAcceptFlag) {
            mViewCallback.showToast("请勾选同意《注册协议》以及《隐私政策》");
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            mViewCallback.showToast("请输入手机号/工号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mViewCallback.showToast("请输入密码");
            return;
        }

        // Trimming happens after the emptiness checks, so input made only of spaces passes them
        // and is sent as an empty string.
        final String finalUserName = userName.trim();
        final String finalPsw = password.trim();
        mViewCallback.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("UserName", finalUserName);
        params.put("Password", finalPsw);
        // The Code field is always sent empty.
        params.put("Code","");
        Type type = TypeUtils.getType(UserEntity.class);

        OkRestUtils.postJson(context, OAInterfaceValues.User.LOGIN, params, new GenericsTypeCallback<UserEntity>(type) {
            @Override
            public void onSuccess(Result<UserEntity> userSet, int requestId) {
                // A null data object throws on the next lines and is caught below, so the user
                // sees the generic retry toast instead of a crash.
                try {
                    mViewCallback.hideLoadingDialog();
                    UserEntity data = userSet.getData();
                    // A user without a tenant id is not stored, and neither success callback runs.
                    if (TextUtils.isEmpty(data.getTenantId())) {
                        mViewCallback.showToast("未绑定租户,请联系相关人员");
                        return;
                    }
                    // The trimmed name the user typed replaces the account value from the server
                    // before UserOperation persists the user.
                    data.setAccount(finalUserName);
                    UserOperation.getInstance().setUserInfo(data);
                    if (isPre){
                        mViewCallback.updatePswDialog();
                    }else
                    mViewCallback.loginSuccess();
                } catch (Exception e) {
                    mViewCallback.showToast("登录失败,请重试");
                }
            }

            @Override
            public void onError(Call call, ErrorEntity errorEntity, int requestId) {
                // Exceptions here are swallowed, so a failure while updating the view cannot
                // escape the callback.
                try {
                    mViewCallback.hideLoadingDialog();
                    mViewCallback.showToast(errorEntity.getMessage());
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * None of requestLogin's checks run here, and a null userName throws on trim. The loading
     * dialog shown here is hidden in the callback before requestLogin shows its own.
     */
    public void pre_requestLogin(final String userName, final String password) {
        final String finalUserName = userName.trim();
        mViewCallback.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("UserName", finalUserName);
        Type type = TypeUtils.getType(PreLoginEntity.class);

        OkRestUtils.postJson(context, OAInterfaceValues.User.PreLogin, params, new GenericsTypeCallback<PreLoginEntity>(type) {
            @Override
            public void onSuccess(Result<PreLoginEntity> userSet, int requestId) {
                try {
                    mViewCallback.hideLoadingDialog();
                    // PasswordLevel "0" sends the password as typed; any other value sends
                    // Utils.getMd5Value of the untrimmed password. Both branches pass isPre false,
                    // so success ends in loginSuccess. A null PasswordLevel throws and ends in the
                    // retry toast.
                    if (userSet.getData().getPasswordLevel().equals("0")){//未加密
                        requestLogin(finalUserName, password,false);

                    }else {//加密
                        requestLogin(finalUserName,Utils.getMd5Value(password),false);
                    }
                } catch (Exception e) {
                    mViewCallback.showToast("登录失败,请重试");
                }
            }

            @Override
            public void onError(Call call, ErrorEntity errorEntity, int requestId) {
                try {
                    mViewCallback.hideLoadingDialog();
                    mViewCallback.showToast(errorEntity.getMessage());
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * No loading dialog is shown. Data is cached only when it is non-null, and errors are ignored,
     * so the cache keeps what it held before.
     */
    public void requestUserInfo() {
        Type type = TypeUtils.getType(UserInfoBean.class);
        OkRestUtils.getJson(context, OAInterfaceValues.User.USER_INFO + "?userid=",
                new GenericsTypeCallback<UserInfoBean>(type) {
                    @Override
                    public void onSuccess(Result<UserInfoBean> userInfoBeanBaseBean, int requestId) {
                        if (userInfoBeanBaseBean.getData() != null) {
                            MineInfoOperation.getInstance().setMineInfo(userInfoBeanBaseBean.getData());
                        }
                    }


                    @Override
                    public void onError(Call call, ErrorEntity errorEntity, int requestId) {

                    }
                });
    }
}
