/*
 * Posts the old password, the new one and its repetition as JSON to the change-password endpoint.
 * Errors hide the loading dialog and show the server message. A non-null reply shows a toast and
 * opens the login screen through LoginActivity.startMeClearStack, so the user signs in again with
 * the new password.
 */
package com.eldatia.oa.module.mine.presenter;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.IBaseView;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.login.activity.LoginActivity;
import com.torsanix.model.basic_entity.BaseEntity;
import com.torsanix.model.basic_entity.ErrorEntity;

import java.util.HashMap;
import java.util.Map;

import okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 修改密码Presenter
 */
public class ChangePasswordPresenter extends BasePresenter<IBaseView> {

    public ChangePasswordPresenter(Context context, IBaseView view) {
        super(context, view);
    }

    /**
     * 修改登录密码
     *
     * @param oldPassword    旧密码
     * @param password       新密码
     * @param repetPassword 重复密码
     */
    public void changePassword(String oldPassword, String password, String repetPassword) {

        Map<String, Object> params = new HashMap<>();
        params.put("OldPassword", oldPassword);
        params.put("Password", password);
        // The new password and its repeat are both sent unchanged; this method does not compare
        // them itself.
        params.put("RepetPassword", repetPassword);
        OkRestUtils.postJson(context, OAInterfaceValues.User.CHANGE_PASSWORD, params, new GenericsCallback<BaseEntity>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int id) {
                try {
                    mViewCallback.hideLoadingDialog();
                    mViewCallback.showToast(errorEntity.getMessage());
                } catch (Exception e) {

                }
            }

            @Override
            public void onSuccess(BaseEntity baseEntity, int id) {
                // A null reply counts as neither success nor error: there is no toast or
                // navigation, and the loading dialog is left as it is.
                if (baseEntity != null) {
                    mViewCallback.showToast("修改成功");
                    //移除相关Activity，让用户进行重新登录操作
                    LoginActivity.startMeClearStack(context);
                }
            }
        });
    }

}
