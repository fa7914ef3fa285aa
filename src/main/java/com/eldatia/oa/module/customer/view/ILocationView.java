/*
 * Callbacks for a location picker built on AMap search types: showing or hiding the search view,
 * binding POI results with province, city and district names, and binding a geocoded address.
 */
package com.eldatia.oa.module.customer.view;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.eldatia.common.basic_mvp.IBaseView;

import java.util.List;

public interface ILocationView extends IBaseView {

    void onShowSearchView();

    void onHideSearchView();

    void onBindSearchResult(List<PoiItem> poiInfos, String province, String city, String districtName);

    void onBindGeoLocation(GeocodeAddress geoLocation);
}
