/*
 * Shows a customer's location on an AMap map as one marker, with the address in an info window.
 * startme puts a PositionBean into the "position" extra. initView reads it back, and setUpMap
 * centres the camera and places the marker through addMarkersToMap. The activity forwards its
 * lifecycle events to the MapView from onCreate, onResume, onPause, onSaveInstanceState and
 * onDestroy, which the map view needs to create, pause, save and release its state.
 */
package com.eldatia.oa.module.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.checkin.adapter.LocationInfoAdapter;
import com.torsanix.model.customer.CreateCustomerBean;
import com.torsanix.utils.LogUtil;

/**
 * 客源地图详情
 */
public class CoustomerAdressMapActivity extends BasicActivity {
    private AMap aMap;
    private Marker marker;
    private MarkerOptions markerOption;

    private LatLng latLng;//客户位置经纬度

    /**
     * Supplies the info window for the marker; addMarkersToMap attaches it to the map before
     * calling showInfoWindow.
     */
    private LocationInfoAdapter mLocationInfoAdapter;//自定义气泡
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    private String latitute;//纬度
    private String longitute;//经度
    private String address;
    @BindView(R.id.map_mark)
    MapView mMapView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_map);
        mMapView.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindData() {
        LogUtil.d("TAG", "获取位置信息");
    }

    /**
     * Entry point for other screens. The position travels as a serializable extra, and a null
     * position opens the map with no marker, because setUpMap skips placement when it is null.
     */
    public static void startme(Context context, CreateCustomerBean.PositionBean position) {
        Intent intent = new Intent(context, CoustomerAdressMapActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView!=null)
        mMapView.onDestroy();

    }

    @Override
    public void initView() {
        setTitle("客户地址");
        // The null check makes the map lookup, the extra read and the marker placement happen only
        // once, even if initView runs again.
        if (aMap == null) {
            aMap = mMapView.getMap();
            position = (CreateCustomerBean.PositionBean) getIntent().getSerializableExtra("position");
            setUpMap();
        }


    }

    @Override
    public void setListener() {

    }

    private CreateCustomerBean.PositionBean position;

    private void setUpMap() {
        // Turns off the zoom buttons, the locate-me button and the own-location layer, so the
        // customer's marker is the only location shown.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(false);
        //设置气泡样式
        mLocationInfoAdapter = new LocationInfoAdapter();
        if (position != null) {
            latLng = new LatLng(position.getLatitude(), position.getLongitude());
            // The camera opens on the customer at zoom 15, with a 30 degree tilt and a 30 degree
            // bearing.
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 30, 30)));
            addMarkersToMap(latLng, position.getAddress());// 往地图上添加marker
        }

    }

    /**
     * 往地图上添加marker
     */
    private void addMarkersToMap(final LatLng latlng, String address) {
        // Clearing the map first keeps at most one marker on it; the address is stored as the
        // marker's snippet.
        aMap.clear();
        markerOption = new MarkerOptions().icon(BitmapDescriptorFactory
                .fromResource(R.drawable.ic_my_location)).position(latlng).snippet(address).draggable(
                true);
        marker = aMap.addMarker(markerOption);
        // The adapter is set on the map before showInfoWindow so that the popup uses the adapter's
        // view.
        mLocationInfoAdapter.getInfoWindow(marker);
        aMap.setInfoWindowAdapter(mLocationInfoAdapter);
        marker.showInfoWindow();
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Draws the location circle with a width-6 outline in STROKE_COLOR and a translucent
        // FILL_COLOR fill, then applies the style with location type 1.
        myLocationStyle.strokeWidth(6);
        myLocationStyle.strokeColor(STROKE_COLOR);
        myLocationStyle.radiusFillColor(FILL_COLOR);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(1));
    }

}
