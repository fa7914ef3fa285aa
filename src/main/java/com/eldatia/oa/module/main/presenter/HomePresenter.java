/*
 * Home-screen presenter that sends requests through OkRestUtils and reports results to an
 * IHomeView. It caches server enum values, passes a pending-count bean to the view, and handles
 * tenant switching. queryTenantInfo offers the tenant list only when no current tenant id is
 * stored, and preselects the user's tenant. cacheTenant lets the view replace that choice.
 * exchangeTenant logs in under the chosen tenant and restarts MainActivity. mCurrentTenantInfo is
 * the state these three calls share, so exchangeTenant does nothing until one of the other two has
 * set it.
 */
package com.eldatia.oa.module.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.databases.business.EnumCacheOperation;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.main.activity.MainActivity;
import com.eldatia.oa.module.main.view.IHomeView;
import com.torsanix.model.approcal.NoticeCountBean;
import com.torsanix.model.basic_entity.EnumValue;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.PageDataEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.user_entity.UserEntity;
import com.torsanix.model.user_entity.UserTenantBean;
import com.torsanix.utils.ext.ListUtils;
import com.torsanix.utils.ext.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsPageCallBack;
import okhttp.callback.GenericsTypeCallback;
import okhttp.callback.GenericsV2Callback;
import okhttp.utils.TypeUtils;

import okhttp3.Call;

public class HomePresenter extends BasePresenter<IHomeView> {

    public HomePresenter(Context context, IHomeView iViewCallback) {
        super(context, iViewCallback);
    }

    /**
     * 获取枚举值
     */
    public void getEnumValue() {
        OkRestUtils.getJson(context, OAInterfaceValues.Enum.ENUM_VALUE, new GenericsV2Callback<EnumValue>() {
            @Override
            public void onSuccess(Result<EnumValue> result, int id) {
                // A null payload leaves the existing enum cache untouched.
                if (result.getData() != null) {
                    //缓存枚举
                    EnumCacheOperation.getInstance().cacheEnum(result.getData());
                }
            }

            @Override
            public void onError(Call call, ErrorEntity exception, int id) {
                // Errors here go straight to ToastUtils instead of through the view callback.
                ToastUtils.show(context, exception.getMessage());
            }
        });
    }
    /**
     *待处理数量统计
     */
    public void getTodayCount() {
        OkRestUtils.getJson(context, OAInterfaceValues.Approcal.GET_DONETODAY, new GenericsV2Callback<NoticeCountBean>() {
            @Override
            public void onSuccess(Result<NoticeCountBean> result, int id) {
                // Only a non-null payload reaches onGetdonetoday; a null payload is silently
                // dropped.
                if (result.getData() != null) {
                    mViewCallback.onGetdonetoday(result.getData());
                }
            }

            @Override
            public void onError(Call call, ErrorEntity exception, int id) {
                mViewCallback.showToast(exception.getMessage());
            }
        });
    }
    public void queryTenantInfo() {
        MineInfoOperation operation = MineInfoOperation.getInstance();
        String currentTenantId = operation.getCurrentTenantId();
        // A stored tenant id means a tenant has already been chosen, so no request is made and
        // nothing is shown.
        if (TextUtils.isEmpty(currentTenantId)) { //判断存储的租户id为空时将当前用户所有租户显示出来展示给用户
            Map<String, Object> map = new HashMap<>();
            OkRestUtils.postJson(context, OAInterfaceValues.CheckIn.GET_USER_TENANT, map, new GenericsPageCallBack<UserTenantBean>(
                    PageDataEntity.class) {
                @Override
                public void onSuccess(PageDataEntity<UserTenantBean> result, int id) {
                    List<UserTenantBean> userTenantBeans = result.getData();
                    // An empty list or a single tenant shows nothing; the picker appears only when
                    // there are two or more tenants.
                    if (!ListUtils.isEmpty(userTenantBeans) && userTenantBeans.size() > 1) {
                        for (int i = 0; i < userTenantBeans.size(); i++) {
                            // Entries whose tenant id equals the stored user's tenant id are
                            // marked checked and become the default selection. If several match,
                            // the last one wins. If none match, mCurrentTenantInfo keeps its
                            // earlier value.
                            if (operation.getUserInfo()
                                    .getTenantId()
                                    .equals(userTenantBeans.get(i).getTenantId())) {
                                userTenantBeans.get(i).setChecked(true);
                                mCurrentTenantInfo = userTenantBeans.get(i);
                            }
                        }
                        mViewCallback.onShowMultipleTenantView(userTenantBeans, 0);
                    }
                }

                // Failures are ignored, so the picker simply does not appear.
                @Override
                public void onError(Call call, ErrorEntity exception, int id) {
                }
            });
        }
    }

    /**
     * Holds the tenant selection. queryTenantInfo and cacheTenant write it, and exchangeTenant
     * reads it.
     */
    private UserTenantBean mCurrentTenantInfo;

    /**
     * 缓存点击的租户
     */
    public void cacheTenant(UserTenantBean userTenantInfo){
        this.mCurrentTenantInfo = userTenantInfo;
    }
    public void exchangeTenant(){
        // With no selection, neither a request nor the loading dialog happens.
        if(mCurrentTenantInfo != null){
            final MineInfoOperation operation = MineInfoOperation.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("tenantId", mCurrentTenantInfo.getTenantId());
            // The loading dialog is shown before posting and hidden in both callbacks, so it never
            // stays open after a response.
            mViewCallback.showLoadingDialog();
            OkRestUtils.postJson(context, OAInterfaceValues.User.USER_SWITCH_TENANT_LOGIN, map, new GenericsTypeCallback<UserEntity>(TypeUtils.getType(UserEntity.class)) {
                @Override
                public void onSuccess(Result<UserEntity> result, int id) {
                    mViewCallback.hideLoadingDialog();
                    // The tenant id is stored first. The returned user is then given the currently
                    // stored account before it replaces the saved user, so the saved user keeps
                    // that account. Only after that are the picker hidden and MainActivity
                    // restarted.
                    operation.setCurrentTenantId(mCurrentTenantInfo.getTenantId());
                    UserEntity userEntity = result.getData();
                    userEntity.setAccount(UserOperation.getInstance().getAccount());
                    UserOperation.getInstance().setUserInfo(userEntity);
                    mViewCallback.onHideMultipleTenantView();
                    MainActivity.startMeReset(context);
                }

                @Override
                public void onError(Call call, ErrorEntity exception, int id) {
                    mViewCallback.hideLoadingDialog();
                    mViewCallback.showToast(exception.getMessage());
                }
            });

        }
    }
    @Override
    public boolean isRegisterEvent() {
        return true;
    }
}
