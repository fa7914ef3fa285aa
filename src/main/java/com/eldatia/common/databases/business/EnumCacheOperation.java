/*
 * Caches one EnumValue under the key "zd_oa_enum" as a GsonUtils string, in a store tied to the
 * app version code. getInstance lazily creates and returns a shared instance.
 */
package com.eldatia.common.databases.business;

import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.databases.base_logic.BasePrefDao;
import com.eldatia.common.network_helper.GsonUtils;
import com.torsanix.model.basic_entity.EnumValue;
import com.torsanix.utils.ext.AppTools;

public class EnumCacheOperation extends BasePrefDao<EnumValue> {

    private static final String CACHE_NAME = "zd_enum_cache";

    private static EnumCacheOperation operation;

    public static EnumCacheOperation getInstance() {
        if (operation == null) {
            operation = new EnumCacheOperation();
        }
        return operation;
    }

    public EnumCacheOperation() {
        super(CACHE_NAME, AppTools.getVersionCode(ApplicationHelper.getInstance().getContext()), EnumValue.class);
    }

    /**
     * A null argument overwrites the stored value with an empty string, so the previous enum data
     * is not kept.
     */
    public void cacheEnum(EnumValue enumValue) {
        if (enumValue != null) {
            setCacheWithKey("zd_oa_enum", GsonUtils.parseToString(enumValue));
        } else {
            setCacheWithKey("zd_oa_enum", "");
        }
    }

    /**
     * No default object is substituted here, unlike MineInfoOperation and UserOperation, so the
     * result is whatever getFromCacheWithKey yields.
     */
    public EnumValue getEnumValue() {

        return getFromCacheWithKey("zd_oa_enum");

    }

}
