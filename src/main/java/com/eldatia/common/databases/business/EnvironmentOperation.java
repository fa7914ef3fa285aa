/*
 * Stores a single EnvironmentBean under KEY_ENVIRONMENT, serialized with GsonUtils, in a store
 * tied to the app version code. getInstance uses double-checked locking on the volatile instance
 * field. getEnvironment never returns null: on a miss it creates a default bean and saves it, so
 * later reads return that stored bean.
 */
package com.eldatia.common.databases.business;

import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.bean.EnvironmentBean;
import com.eldatia.common.databases.base_logic.BasePrefDao;
import com.eldatia.common.network_helper.GsonUtils;
import com.torsanix.utils.ext.AppTools;

public class EnvironmentOperation extends BasePrefDao<EnvironmentBean> {
    private static final String CACHE_NAME = "cache_environment";
    private static final String KEY_ENVIRONMENT = "environment";
    /**
     * Marked volatile so the first, unsynchronized null check sees a fully constructed instance.
     */
    private static volatile EnvironmentOperation instance;
    public EnvironmentOperation() {
        super(CACHE_NAME, AppTools.getVersionCode(ApplicationHelper.getInstance().getContext()), EnvironmentBean.class);
    }

    public static EnvironmentOperation getInstance() {
            if (instance == null) {
            synchronized (EnvironmentOperation.class) {
                if (instance == null) {
                    instance = new EnvironmentOperation();
                }

            }
        }
        return instance;
    }

    public void setEnvironment(EnvironmentBean bean) {
        setCacheWithKey(KEY_ENVIRONMENT, GsonUtils.parseToString(bean));
    }


    public EnvironmentBean getEnvironment() {
        EnvironmentBean bean ;
        // Reads the key once to test it and again to fetch it; a missing value creates a new
        // EnvironmentBean and writes it back before it is returned.
        if (getFromCacheWithKey(KEY_ENVIRONMENT) == null) {
             bean = new EnvironmentBean();
            setEnvironment(bean);
        }else {
            bean = getFromCacheWithKey(KEY_ENVIRONMENT);
        }
        return bean;
    }

}
