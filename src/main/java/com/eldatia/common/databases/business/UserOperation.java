/*
 * Singleton that keeps the logged-in UserEntity under "user_info" as a GsonUtils string, in a
 * store with a fixed version of 1. getUserInfo substitutes an empty UserEntity when nothing is
 * stored, so the field getters never work on a null entity. Login state is derived from the token.
 */
package com.eldatia.common.databases.business;

import android.text.TextUtils;

import com.eldatia.common.databases.base_logic.BasePrefDao;
import com.eldatia.common.network_helper.GsonUtils;
import com.torsanix.model.user_entity.UserEntity;

/**
 * UserEntity info for sp storage
 *
 */
public class UserOperation extends BasePrefDao<UserEntity> {
    private static final String CACHE_NAME = "cache_user_info";
    private static UserOperation instance;

    private UserOperation() {
        super(CACHE_NAME, 1, UserEntity.class);
    }

    public static UserOperation getInstance() {
        synchronized (UserOperation.class) {
            if (instance == null) {
                instance = new UserOperation();
            }
            return instance;
        }
    }

    public void setUserInfo(UserEntity entity) {
        // A null argument is ignored, so this method cannot clear the stored user.
        if (entity != null)
            setCacheWithKey("user_info", GsonUtils.parseToString(entity));
    }

    public UserEntity getUserInfo() {
        UserEntity userInfo = getFromCacheWithKey("user_info");

        return userInfo == null ? new UserEntity() : userInfo;
    }

    public String getToken() {
        return getUserInfo().getToken();
    }

    public boolean isLogin() {
        // True only when the token is non-null and non-empty; with no stored user, the empty
        // entity's token decides.
        return !TextUtils.isEmpty(getUserInfo().getToken());
    }

    public String getAccount() {
        return getUserInfo().getAccount();
    }

    public String getPassword() {
        return getUserInfo().getPassword();
    }




}
