/*
 * Drives a location-picker screen. It asks LocationUtils for one device fix, and it uses the AMap
 * search services to reverse-geocode a map point into nearby POIs, to search POIs by keyword
 * within a city, or to geocode an address text. Each search shows the loading view and starts an
 * asynchronous request. The matching listener method here hides the loading view and hands results
 * to the ILocationView. One geocoder serves both geocoding requests and is created in onCreate, so
 * onCreate must run first.
 */
package com.eldatia.oa.module.checkin.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.module.checkin.utils.LocationUtils;
import com.eldatia.oa.module.checkin.view.ILocationView;
import com.torsanix.utils.ext.ListUtils;

import java.util.List;

public class LocationPresenter extends BasePresenter<ILocationView> implements PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {

    private Context context;

    public LocationPresenter(Context context, ILocationView callback) {
        super(context, callback);
        this.context = context;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate() {
        // If creating the GeocodeSearch throws, the exception is dropped and geocoderSearch stays
        // null, and searchPoiItem and getLocationByAddress then return without doing anything.
        try {
            geocoderSearch = new GeocodeSearch(context);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (Exception e) {
        }
    }

    public LatLng getCurrentTarget() {
        return mCurrentTarget;
    }

    public void setmCurrentTarget(LatLng mCurrentTarget) {
        this.mCurrentTarget = mCurrentTarget;
    }

    /**
     * 设置Layout的高度为屏幕高度的三分之一
     *
     * @param rlLayout
     */
    public void calculateHeight(RelativeLayout rlLayout) {
        // The layout receives LinearLayout parameters, so its parent must be a LinearLayout. The
        // height uses integer division, so a 1920-pixel display gives 640 and 1921 also gives 640.
        LinearLayout.LayoutParams l_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIHelper.getDisplayHeight() / 3);
        rlLayout.setLayoutParams(l_params);
    }


    /**
     * 定位当前位置
     *
     * @param locationCallback
     */
    public void locateCurrentPosition(LocationUtils.LocationCallbackV2 locationCallback, boolean hasLocationPermi) {
        // The loading view is shown even without permission. In that case no location request
        // starts, and nothing in this method hides the view again.
        mViewCallback.showPageLoadingView();
        if (hasLocationPermi)
            LocationUtils.getInstance().startLocation(locationCallback);
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        LocationUtils.getInstance().stopLocation();
    }


    /**
     * 关键字搜索地点
     *
     * @param key
     */
    public void searchPoiWithKey(String key, String cityCode) throws AMapException {
        // The empty second argument leaves the POI type open. With the city limit on, results are
        // restricted to cityCode, and only the first page of 20 items is requested. They arrive in
        // onPoiSearched.
        query = new PoiSearch.Query(key, "", cityCode);
        query.setPageSize(20);
        query.setPageNum(0);
        query.setCityLimit(true);
        poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(LocationPresenter.this);
        poiSearch.searchPOIAsyn();
    }


    /***
     * 搜索当前点的poi
     */
    public void searchPoiItem(LatLng mCurrentTarget) {
        if (geocoderSearch == null) return;
        mViewCallback.showPageLoadingView();
        // Reverse-geocodes within a 200 m radius around the point, given in AMap coordinates, and
        // the answer arrives in onRegeocodeSearched.
        LatLonPoint point = new LatLonPoint(mCurrentTarget.latitude, mCurrentTarget.longitude);
        RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 通过 地址 获取 地址信息 -- 地理编码
     */
    public void getLocationByAddress(String address, String cityCode) {
        if (geocoderSearch == null) return;
        mViewCallback.showPageLoadingView();
        // name表示地址，比如广州塔
        GeocodeQuery query = new GeocodeQuery(address, cityCode);
        // The answer comes back in onGeocodeSearched, which binds only the first match.
        geocoderSearch.getFromLocationNameAsyn(query);
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // A null result gives null pois and empty city strings, and these are still passed to the
        // view. The city values are read from the first POI only.
        List<PoiItem> pois = poiResult != null ? poiResult.getPois() : null;

        //得到城市名称，省份名称
        String cityCode = "";
        String cityName = "";
        if (!ListUtils.isEmpty(pois)) {
            cityCode = pois.get(0).getCityName();
            cityName = pois.get(0).getProvinceName();
        }

        mViewCallback.onBindSearchResult(pois, cityName, cityCode);
        mViewCallback.hidePageLoadingView();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // The view is hidden before the null check, so the loading view also goes away for a null
        // result, and in that case nothing is bound.
        mViewCallback.hidePageLoadingView();
        if (regeocodeResult != null) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            List<PoiItem> pois = regeocodeAddress != null ? regeocodeAddress.getPois() : null;

            //得到城市名称，省份名称；没有城市时用省份代替
            String cityCode = "";
            String cityName = "";
            if (regeocodeAddress!=null){
                // When the address has no city but has a province, the province is written into
                // the address's city. For example, city "" and province "P" give cityCode "P" and
                // cityName "P".
                if(TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getCity())&&!TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getProvince())){
                    regeocodeResult.getRegeocodeAddress().setCity(regeocodeResult.getRegeocodeAddress().getProvince());
                }
                cityCode = regeocodeResult.getRegeocodeAddress().getCity();
                cityName = regeocodeResult.getRegeocodeAddress().getProvince();
            }

            mViewCallback.onBindSearchResult(pois, cityName, cityCode);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        mViewCallback.hidePageLoadingView();
        // Only the first address of a non-empty list is bound. An empty list or a null result
        // changes nothing but the loading view.
        if (geocodeResult != null && geocodeResult.getGeocodeAddressList().size() > 0) {
            GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
            mViewCallback.onBindGeoLocation(geocodeAddress);
        }

    }

    /**
     * query and poiSearch are replaced on every keyword search. mCurrentTarget is only stored and
     * read back through its getter and setter.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private GeocodeSearch geocoderSearch;
    private LatLng mCurrentTarget;
}
