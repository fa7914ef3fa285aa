/*
 * Callbacks that give a view a resolved address, POI search results with city and keyword, a
 * geocode result, and search-panel show or hide.
 */
package com.eldatia.oa.module.checkin.view;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.eldatia.common.basic_mvp.IBaseView;

import java.util.List;

public interface ILocationView extends IBaseView {

    void onLocationAddress(String address);

    void onBindSearchResult(List<PoiItem> poiItems, String city, String keyword);

    void onBindGeoLocation(GeocodeAddress geQoLatLng);

    void onShowSearchView();

    void onHideSearchView();
}
