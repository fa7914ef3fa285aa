/*
 * Sends the account name and password as a JSON POST to the cancellation endpoint and reacts to
 * the reply through the view. On an error it hides the loading dialog and shows the server
 * message. On a non-null reply it shows a toast, replaces the locally stored user and "mine"
 * profile records with empty entities, and then clears the activities held by ActivityManager.
 */
package com.eldatia.oa.module.mine.presenter;

import android.content.Context;

import com.eldatia.common.app_manager.ActivityManager;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.IBaseView;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.torsanix.model.basic_entity.BaseEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.user_entity.UserEntity;
import com.torsanix.model.user_entity.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import okhttp.callback.GenericsCallback;

import okhttp3.Call;

/**
 * 注销账户Presenter
 */
public class CancellationPresenter extends BasePresenter<IBaseView> {

    public CancellationPresenter(Context context, IBaseView view) {
        super(context, view);
    }

    /**
     * 注销
     */
    public void cancellate(String account, String password) {

        Map<String, Object> params = new HashMap<>();
        params.put("UserName", account);
        params.put("Password", password);
        OkRestUtils.postJson(context, OAInterfaceValues.User.USER_CANCELLATION, params, new GenericsCallback<BaseEntity>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int id) {
                // The try catches anything thrown by the view, or by a null errorEntity, so a
                // failure inside this callback leaves no trace.
                try {
                    mViewCallback.hideLoadingDialog();
                    mViewCallback.showToast(errorEntity.getMessage());
                } catch (Exception e) {

                }
            }

            @Override
            public void onSuccess(BaseEntity baseEntity, int id) {
                // A null reply does nothing: no toast, no clearing, and the open activities stay
                // as they are.
                if (baseEntity != null) {
                    mViewCallback.showToast("注销成功");
                    clearUserInfo();
                    ActivityManager.getInstance().clearAllActivity();
                }
            }
        });
    }

    /**
     * 注销账号后，清空本地数据缓存
     */
    private void clearUserInfo() {
        // Writing freshly constructed UserEntity and UserInfoBean objects overwrites the cached
        // records rather than deleting them, so whatever defaults those classes hold become the
        // stored values.
        UserEntity userEntity = new UserEntity();
        //清空用户数据
        UserOperation.getInstance().setUserInfo(userEntity);
        //清除我的界面用户信息
        UserInfoBean userInfoEntity = new UserInfoBean();
        MineInfoOperation.getInstance().setMineInfo(userInfoEntity);

    }
}
