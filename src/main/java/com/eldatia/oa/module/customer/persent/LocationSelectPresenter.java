/*
 * Lets the user pick a location on an AMap map: the device position through LocationUtils, keyword
 * POI search, and conversion between coordinates and addresses through one shared GeocodeSearch.
 * onCreate must run before searchPoiItem or getLocationByAddress, because it builds the
 * geocoderSearch they call. Each search is asynchronous and the SDK calls back into this presenter
 * as its listener. The callbacks hand POIs with province, city and district, or a geocoded
 * address, to the view and then hide the page loading view.
 */
package com.eldatia.oa.module.customer.persent;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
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
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.module.checkin.utils.LocationUtils;
import com.eldatia.oa.module.customer.view.ILocationView;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectPresenter extends BasePresenter<ILocationView> implements PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    private Context context;

    public LatLng getCurrentTarget() {
        return mCurrentTarget;
    }

    public void setmCurrentTarget(LatLng mCurrentTarget) {
        this.mCurrentTarget = mCurrentTarget;
    }

    /**
     * Map target held only for the caller through getCurrentTarget and setmCurrentTarget; nothing
     * else in this class reads it.
     */
    private LatLng mCurrentTarget;

    public LocationSelectPresenter(Context context, ILocationView viewCallback) {
        super(context, viewCallback);
        this.context = context;
    }


    //region 计算布局的高度
    @Override
    public void onCreate() {
        // If building the GeocodeSearch throws, the exception is dropped and geocoderSearch stays
        // null.
        try {
            geocoderSearch = new GeocodeSearch(context);
            geocoderSearch.setOnGeocodeSearchListener(this);
        } catch (Exception e) {
        }
    }

    public void calculateHeight(RelativeLayout rlMyLocation) {
        // Height is a third of the display height; for example, 1920 px gives 640 px. Width fills
        // the parent, and the params are LinearLayout ones for a LinearLayout parent.
        rlMyLocation.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, UIHelper.getDisplayHeight() / 3));

    }
    //endregion


    public void locateCurrentPosition(LocationUtils.LocationCallbackV2 callBack, boolean IsSetMarkerCenter) {
        // The loading view is shown whatever the flag is, but location starts only when the flag
        // is true, and callBack then receives the fix.
        mViewCallback.showPageLoadingView();
        if (IsSetMarkerCenter) {
            LocationUtils.getInstance().startLocation(callBack);
        }
    }

    public void stopLocation() {
        LocationUtils.getInstance().stopLocation();
    }

    //region POI 搜索相关


    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    /**
     * Searches for POIs matching key, limited to city, and asks for the first page of 20. If the
     * SDK cannot build the search, it prints the stack trace and returns, so no callback follows.
     */
    public void searchPoiWithKey(String key, String city) {
        query = new PoiSearch.Query(key, "", city);
        query.setPageSize(20);
        query.setPageNum(0);
        query.setCityLimit(true);
        try {
            poiSearch = new PoiSearch(context, query);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // A null result, or any code other than success, only hides the loading view, so the view
        // keeps its previous list.
        if (result == null || code != AMapException.CODE_AMAP_SUCCESS) {
            mViewCallback.hidePageLoadingView();
            return;
        }
        List<PoiItem> poiList = result.getPois();
        String city = "";
        String privince = "";
        String dictic = "";
        // Province, city and district come from the first POI. With an empty list they stay empty
        // strings, and the list is still passed on.
        if (!ListUtils.isEmpty(poiList)) {
            city = poiList.get(0).getCityName();
            privince = poiList.get(0).getProvinceName();
            dictic = poiList.get(0).getAdName();
        }
        mViewCallback.onBindSearchResult(poiList, privince, city, dictic);
        mViewCallback.hidePageLoadingView();
    }

    //endregion


    //region 坐标与地址的转换
    private GeocodeSearch geocoderSearch;

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {

    }

    //endregion
    public void searchPoiItem(LatLng latLng) {
        mViewCallback.showPageLoadingView();
        // Wraps the map point for a reverse-geocode query whose answer arrives in
        // onRegeocodeSearched.
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude,
                latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火星坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);
    }

    //得到一个位置的经纬度
    public void getLocationByAddress(String address, String city) {
        // Forward geocoding of address within city; the answer arrives in onGeocodeSearched, which
        // hides the loading view shown here.
        mViewCallback.showPageLoadingView();
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        GeocodeQuery query = new GeocodeQuery(address, city);
        geocoderSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {//逆编码回调
        if (regeocodeResult != null) {
            // Without a regeocode address, the view gets an empty ArrayList instead of a null
            // list.
            List<PoiItem> poiList = regeocodeResult.getRegeocodeAddress() != null ? regeocodeResult.getRegeocodeAddress().getPois() : new ArrayList<PoiItem>();
            String city = "";
            String privince = "";
            String dictic = "";
            if (regeocodeResult.getRegeocodeAddress() != null) {
                // The province is written into the result's own city field, so the city read below
                // is non-empty whenever a province exists.
                if (TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getCity()) && !TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getProvince()))//为直辖市时返回空
                    regeocodeResult.getRegeocodeAddress().setCity(regeocodeResult.getRegeocodeAddress().getProvince());
                city = regeocodeResult.getRegeocodeAddress().getCity();
                privince = regeocodeResult.getRegeocodeAddress().getProvince();
            }
            // No district is read on this path, so dictic is passed on as an empty string.
            mViewCallback.onBindSearchResult(poiList, privince, city, dictic);
        }
        // Hidden even when the result is null.
        mViewCallback.hidePageLoadingView();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {//地址转坐标回调
        // Only the first geocoded address is used; an empty list just hides the loading view.
        if (geocodeResult != null && geocodeResult.getGeocodeAddressList().size() > 0) {
            mViewCallback.onBindGeoLocation(geocodeResult.getGeocodeAddressList().get(0));
        }
        mViewCallback.hidePageLoadingView();
    }

}
