/*
 * Singleton that keeps the current user's UserInfoBean under the key "mine_info" as a GsonUtils
 * string, with a fixed store version of 1 instead of the app version code. Reads never return
 * null, because a missing bean becomes an empty UserInfoBean. The field setters load the bean,
 * change one field and save the whole bean back.
 */
package com.eldatia.common.databases.business;

import com.eldatia.common.databases.base_logic.BasePrefDao;
import com.eldatia.common.network_helper.GsonUtils;
import com.torsanix.model.user_entity.UserInfoBean;

public class MineInfoOperation extends BasePrefDao<UserInfoBean> {
    private static final String CACHE_NAME = "mine_info";
    private static MineInfoOperation instance;

    private MineInfoOperation() {
        super(CACHE_NAME, 1, UserInfoBean.class);
    }

    public static MineInfoOperation getInstance() {
        synchronized (MineInfoOperation.class) {
            if (instance == null) {
                instance = new MineInfoOperation();
            }
            return instance;
        }
    }

    public void setMineInfo(UserInfoBean bean) {
        // A null argument is ignored, so the existing cached info stays.
        if (bean != null)
            setCacheWithKey("mine_info", GsonUtils.parseToString(bean));
    }

    public UserInfoBean getUserInfo() {
        UserInfoBean userInfo = getFromCacheWithKey("mine_info");
        // The substituted empty bean is not saved, so each miss returns a new empty object.
        return userInfo == null ? new UserInfoBean() : userInfo;
    }

    public String getPositionId() {
        return getUserInfo().getPositionId();
    }

    public String getPositionName() {
        return getUserInfo().getPositionName();
    }

    /**
     * Loading the full bean first keeps its other fields when the whole bean is saved back.
     */
    public void setHeadLoGo(String headLogo) {
        UserInfoBean infoBean = getUserInfo();
        infoBean.setHeadLoGo(headLogo);
        setMineInfo(infoBean);

    }


    public void setCurrentTenantId(String tenantId) {
        UserInfoBean infoBean = getUserInfo();
        infoBean.setCurrentTenantId(tenantId);
        setMineInfo(infoBean);
    }

    public String getCurrentTenantId() {
        return getUserInfo().getTenantId();
    }


}
