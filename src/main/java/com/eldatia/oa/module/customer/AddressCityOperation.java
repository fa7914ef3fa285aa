/*
 * Preference-backed DAO for PlaceInfoBean, opened under the cache name cache_logistics_info with
 * the app's version code read from the application context.
 */
package com.eldatia.oa.module.customer;

import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.databases.base_logic.BasePrefDao;
import com.torsanix.model.customer.PlaceInfoBean;
import com.torsanix.utils.ext.AppTools;

public class AddressCityOperation extends BasePrefDao<PlaceInfoBean> {

    private static final String CACHE_NAME = "cache_logistics_info";

    public AddressCityOperation() {
        super(CACHE_NAME, AppTools.getVersionCode(ApplicationHelper.getInstance().getContext()), PlaceInfoBean.class);
    }
}
