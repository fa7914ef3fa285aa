/*
 * Caches one PlaceInfoBean as a Gson JSON string through AddressCityOperation and reads it back.
 */
package com.eldatia.oa.module.customer;

import com.eldatia.common.network_helper.GsonUtils;
import com.torsanix.model.customer.PlaceInfoBean;

/**
 * 城市区域的缓存
 */

public class PlaceModel {

    private AddressCityOperation mCityOperation;

    public PlaceModel() {
        mCityOperation = new AddressCityOperation();

    }

    public void cacheCities(PlaceInfoBean dbAreaDatas) {
        // Null input is ignored, leaving any earlier cached value in place.
        if (dbAreaDatas != null) {
            mCityOperation.setCacheWithoutKey(GsonUtils.parseToString(dbAreaDatas));
        }
    }

    public PlaceInfoBean getCacheCities() {
        return mCityOperation.getFromCacheWithoutKey();
    }


}
