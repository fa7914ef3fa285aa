/*
 * Drives the "mine" screen. Each public request method shows a loading indicator, calls one
 * endpoint through OkRestUtils, then hides the indicator and hands the result to IMineView.
 * Logout, user info, shift overtime and the tenant list are independent one-shot requests. Tenant
 * switching keeps state: queryTenantInfo fills mTenantList and marks the tenant that matches the
 * stored tenant id, the view may replace that choice with setTenantInfo, and switchTenantLogin
 * posts the choice, stores the new tenant id and user entity, and then notifies the view.
 */
package com.eldatia.oa.module.mine.presenter;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.mine.view.IMineView;
import com.torsanix.model.basic_entity.BaseEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.PageDataEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.user_entity.ShiftOvertimeBean;
import com.torsanix.model.user_entity.UserEntity;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.model.user_entity.UserTenantBean;
import com.torsanix.utils.ext.ListUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsCallback;
import okhttp.callback.GenericsPageCallBack;
import okhttp.callback.GenericsTypeCallback;
import okhttp.callback.GenericsV2Callback;
import okhttp.utils.TypeUtils;

import okhttp3.Call;

/**
 * 我的界面 Presenter
 */
public class MinePresenter extends BasePresenter<IMineView> {

    //租户列表
    private List<UserTenantBean> mTenantList = new ArrayList<>();
    //当前选中的租户信息
    private UserTenantBean mCurrentTenantInfo = null;

    public MinePresenter(Context context, IMineView view) {
        super(context, view);
    }


    /**
     * Logs out with an empty JSON body. The dialog shown here is hidden in both callbacks, and
     * loginOut runs even when the reply is null.
     */
    public void requestQuit() {
        mViewCallback.showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        OkRestUtils.postJson(context, OAInterfaceValues.User.LOGIN_OUT, params, new GenericsCallback<BaseEntity>() {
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
                // Exceptions from the view are swallowed, so loginOut may be skipped without
                // notice.
                try {
                    mViewCallback.hideLoadingDialog();
                    if (baseEntity != null) {
                        mViewCallback.showToast(baseEntity.getMessage());
                    }
                    mViewCallback.loginOut();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void requestUserInfo() {
        mViewCallback.showPageLoadingView();
        // The Type built here is passed to GenericsTypeCallback, which delivers a
        // Result<UserInfoBean>. Its getData() goes to the view unchanged, even when it is null.
        Type type = TypeUtils.getType(UserInfoBean.class);
        OkRestUtils.getJson(context, OAInterfaceValues.User.USER_INFO + "?userid=", new GenericsTypeCallback<UserInfoBean>(type) {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int id) {
                try {
                    mViewCallback.hidePageLoadingView();
                    mViewCallback.showToast(errorEntity.getMessage());
                } catch (Exception e) {

                }
            }

            @Override
            public void onSuccess(Result<UserInfoBean> response, int id) {
                try {
                    mViewCallback.hidePageLoadingView();
                    mViewCallback.onUserInfo(response.getData());
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 获取班次信息
     */
    public void getShiftOvertime() {
        mViewCallback.showPageLoadingView();
        // Unlike the methods above, these callbacks are not wrapped in try, so an exception from
        // the view or a null errorEntity propagates out of the callback.
        OkRestUtils.getJson(context, OAInterfaceValues.CheckIn.SHIFT_OVERTIME, new GenericsV2Callback<ShiftOvertimeBean>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<ShiftOvertimeBean> response, int id) {
                mViewCallback.hidePageLoadingView();
                if (response != null) {
                    mViewCallback.onShiftOvertime(response.getData());
                }
            }
        });
    }

    /**
     * 获取用户的租户列表
     */
    public void getUserTenant() {
        mViewCallback.showPageLoadingView();

        HashMap<String, Object> params = new HashMap<>();
        // getUserTenant and queryTenantInfo call the same GET_USER_TENANT endpoint but parse the
        // reply differently. Here it is a Result wrapping a list that goes straight to the view;
        // there it is a PageDataEntity that this presenter keeps.
        OkRestUtils.postJson(context, OAInterfaceValues.CheckIn.GET_USER_TENANT, params, new GenericsV2Callback<List<UserTenantBean>>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<List<UserTenantBean>> response, int id) {
                mViewCallback.hidePageLoadingView();
                if (response != null) {
                    mViewCallback.onUserTenant(response.getData());
                }
            }
        });
    }

    /**
     * 请求租户信息
     */
    public void queryTenantInfo() {
        mViewCallback.showPageLoadingView();
        HashMap<String, Object> params = new HashMap<>();
        OkRestUtils.postJson(context, OAInterfaceValues.CheckIn.GET_USER_TENANT, params, new GenericsPageCallBack<UserTenantBean>(PageDataEntity.class) {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int id) {
                // Errors here only hide the loader and show no message.
                mViewCallback.hidePageLoadingView();
            }

            @Override
            public void onSuccess(PageDataEntity<UserTenantBean> userTenantBeanPageDataEntity, int id) {
                mViewCallback.hidePageLoadingView();
                List<UserTenantBean> data = userTenantBeanPageDataEntity.getData();
                // The switch dialog is offered only when there are at least two tenants. With zero
                // or one, mTenantList and mCurrentTenantInfo keep their previous values and the
                // view is not called.
                if (!ListUtils.isEmpty(data) && data.size() > 1) {
                    //查找租户信息
                    for (int i = 0; i < data.size(); i++) {
                        // The stored tenant id is read on every pass and must be non-null, or
                        // equals throws. Every matching entry is checked; if several match, the
                        // last one becomes mCurrentTenantInfo, and with no match the previous
                        // selection is kept.
                        String tenantId = MineInfoOperation.getInstance().getUserInfo().getTenantId();
                        String tanent = data.get(i).getTenantId();
                        if (tenantId.equals(tanent)) {
                            data.get(i).setChecked(true);
                            mCurrentTenantInfo = data.get(i);
                        }
                    }

                    // getTenantList returns this same list object, not a copy.
                    mTenantList = data;
                    mViewCallback.onShowExchangeCompany();
                }
            }
        });
    }

    /**
     * 获取租户的集合
     *
     * @return 租户列表
     */
    public List<UserTenantBean> getTenantList() {
        return mTenantList;
    }


    /**
     * 设置租户信息
     *
     * @param currenTentant 选中的租户
     */
    public void setTenantInfo(UserTenantBean currenTentant) {
        // Stores the reference as given, with no check. switchTenantLogin dereferences it outside
        // its try, so a null here makes that call throw.
        mCurrentTenantInfo = currenTentant;
    }


    /**
     * 切换租户登录
     */
    public void switchTenantLogin() {

        // Requires mCurrentTenantInfo to have been set by queryTenantInfo or setTenantInfo; only
        // its TenantId is sent.
        mViewCallback.showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("TenantId", mCurrentTenantInfo.getTenantId());
        Type type = TypeUtils.getType(UserEntity.class);
        OkRestUtils.postJson(context, OAInterfaceValues.User.USER_SWITCH_TENANT_LOGIN, params, new GenericsTypeCallback<UserEntity>(type) {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int id) {
                try {
                    mViewCallback.hideLoadingDialog();
                    mViewCallback.showToast(errorEntity.getMessage());
                } catch (Exception e) {

                }
            }

            @Override
            public void onSuccess(Result<UserEntity> response, int id) {
                // The new tenant id is saved before the reply body is read. If getData() is null
                // and the lines below throw, the tenant id is already updated, but the user record
                // and changeSuccess are skipped.
                try {
                    //更新Tenantid
                    MineInfoOperation.getInstance().setCurrentTenantId(mCurrentTenantInfo.getTenantId());
                    mViewCallback.hideLoadingDialog();

                    UserEntity userEntity = response.getData();
                    // The account stored locally is copied onto the returned entity before that
                    // entity replaces the stored user record, so the account is kept across the
                    // switch.
                    userEntity.setAccount(UserOperation.getInstance().getAccount());
                    // 本地用户信息重新设置
                    UserOperation.getInstance().setUserInfo(userEntity);
                    // changeSuccess runs only after both stores are updated, so the view sees the
                    // new tenant and user.
                    mViewCallback.changeSuccess();

                } catch (Exception e) {
                }
            }
        });
    }
}
