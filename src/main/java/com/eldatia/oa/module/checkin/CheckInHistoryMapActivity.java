/*
 * Displays one day's recorded locations on an AMap map and lets the user step between days.
 * bindData starts from the current day, and every date change (minus, plus, today or the wheel
 * dialog) updates selectTimeMills, shows the yyyy-MM-dd string and asks MyHistoryPresenter for
 * that day. The presenter answers through setMyHistory, which sorts the records by check type and
 * redraws the whole map. The MapView follows the activity only through the lifecycle calls
 * forwarded to it, and aMap must have been obtained in initView before any history is drawn.
 */
package com.eldatia.oa.module.checkin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.checkin.adapter.LocationInfoAdapter;
import com.eldatia.oa.module.checkin.presenter.MyHistoryPresenter;
import com.eldatia.oa.module.checkin.view.IMyHistoryView;
import com.eldatia.oa.module.checkin.widget.DateSelectWheelDialog;
import com.torsanix.model.interface_entity.CheckInHistoryBean;
import com.torsanix.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CheckInHistoryMapActivity extends BasicActivity implements IMyHistoryView {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_date_time)
    TextView mTvDateTime;
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Obtained once from mMapView in init; every drawing method dereferences it, so it must be set
     * before setMyHistory runs.
     */
    private AMap aMap;
    MyHistoryPresenter mPresenter;
    DateSelectWheelDialog dateSelectWheelDialog;

    LocationInfoAdapter mLocationInfoAdapter;

    /**
     * Rebuilt from scratch on each setMyHistory call: track points form the polyline, check points
     * get on/off markers, report points get numbered markers.
     */
    List<LatLng> mTrackPointLs = new ArrayList<>();
    List<LatLng> mCheckPointLs = new ArrayList<>();
    List<LatLng> mReportPointLs = new ArrayList<>();

    List<CheckInHistoryBean> mCheckList;
    List<CheckInHistoryBean> mReportList;
    /**
     * Millisecond timestamp of the day being shown; the previous and next buttons add or subtract
     * one calendar day from it, so it must hold the last requested day.
     */
    private long selectTimeMills;

    public static void start(Context context){
        Intent intent = new Intent(context,CheckInHistoryMapActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_history);
        ButterKnife.bind(this);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        mTitle.setText("历史轨迹");
        init();
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check keeps a repeated initView from fetching the map and reapplying its
        // settings a second time.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mLocationInfoAdapter = new LocationInfoAdapter();

    }

    private void drawLine() {
        // Only draws when there are at least three track points; with two or fewer there is no
        // line, no start/end markers and no camera move.
        if (mTrackPointLs.size() > 2){
            PolylineOptions polylineOptions = new PolylineOptions()//构造折线管理类
                    .geodesic(true)//设置线为大地曲线，对于较远距离的两点间大地曲线为测地线
                    .addAll(mTrackPointLs)
                    .width(9)
                    .color(getResources().getColor(R.color.colorPrimary));
            aMap.addPolyline(polylineOptions);
            //设置图标在起始位置
            addMarkersToMap(mTrackPointLs.get(0), R.drawable.ic_loc_start);
            // The first point gets the start icon and the last the end icon, e.g. five points put
            // start on index 0 and end on index 4.
            addMarkersToMap(mTrackPointLs.get(mTrackPointLs.size() - 1), R.drawable.ic_loc_end);

            // Centres the camera on the first track point at zoom 15; setMyHistory may move it
            // again afterwards when report points exist.
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(mTrackPointLs.get(0), 15, 30, 30)));

        }
    }


    private void addMarkersToMap(LatLng latLng, int resId) {
        //绘制marker
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(resId))
                .position(latLng)
                .draggable(true);
        aMap.addMarker(markerOptions);
    }

    /**
     * Builds the icon from a view instead of a resource, which lets each report marker carry its
     * own number text.
     */
    private void addMarkersToMap(LatLng latLng, View view) {
        //绘制marker
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(view))
                .position(latLng)
                .draggable(true);
        aMap.addMarker(markerOptions);
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The map view only tracks the activity state through these forwarded calls, so each
        // override passes the event on after the superclass.
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView!=null)
            mMapView.onDestroy();
    }

    @Override
    public void bindData() {
        // Starts on the current day: the label and the request both use the yyyy-MM-dd form of
        // now.
        selectTimeMills = System.currentTimeMillis();
        String yyyy_mm_dd = DateUtils.formatLong(System.currentTimeMillis(), "yyyy-MM-dd");
        mTvDateTime.setText(yyyy_mm_dd);
        getPresenter().getMyHistory(yyyy_mm_dd);
    }

    @Override
    public void setListener() {

    }

    @Override
    public MyHistoryPresenter getPresenter() {
        // Created lazily, so whichever caller comes first, bindData or a click, creates the
        // presenter and later calls reuse it.
        if (mPresenter == null) {
            mPresenter = new MyHistoryPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    public void setMyHistory(List<CheckInHistoryBean> myHistoryBeanList) {
        // All three lists are cleared first so points from a previously shown day never mix with
        // the new one.
        mCheckPointLs.clear();
        mReportPointLs.clear();
        mTrackPointLs.clear();
        for (int i = 0; i < myHistoryBeanList.size(); i++) {
            CheckInHistoryBean myHistoryBean = myHistoryBeanList.get(i);
            LatLng location = new LatLng(myHistoryBean.getLatitude().doubleValue(), myHistoryBean.getLongitude().doubleValue());
            // Type 1 goes to check points, 2 to report points and 3 to track points; any other
            // value is dropped and nothing is drawn for it.
            switch (myHistoryBean.getCheckType().getValue()){
                case 1:
                    mCheckPointLs.add(location);
                    break;
                case 2:
                    mReportPointLs.add(location);
                    break;
                case 3:
                    mTrackPointLs.add(location);
                    break;
            }
        }
        // Removing every overlay before drawing means a day with no records leaves an empty map
        // rather than the previous day's shapes.
        aMap.clear();
        drawLine();
        // With two or more check points only the first gets the on icon and the last the off icon,
        // e.g. three points mark index 0 and 2 and leave index 1 unmarked; a single point gets
        // only the on icon.
        if (mCheckPointLs.size() >= 2){
            addMarkersToMap( mCheckPointLs.get(0), R.drawable.ic_loc_on);
            addMarkersToMap( mCheckPointLs.get(mCheckPointLs.size()-1), R.drawable.ic_loc_off);
        }else if (mCheckPointLs.size() == 1){
            addMarkersToMap( mCheckPointLs.get(0), R.drawable.ic_loc_on);
        }
        for (int i = 0; i < mReportPointLs.size(); i++) {
            // A fresh view is inflated per point because each marker icon is rendered from its own
            // view.
            View textView = LayoutInflater.from(this).inflate(R.layout.item_loc_report,null);
            TextView tvPosition = textView.findViewById(R.id.tv_loc_position);
            // Numbers are one-based: the point at index 0 shows 1.
            tvPosition.setText(""+(i+1));
            addMarkersToMap( mReportPointLs.get(i), textView);
        }

        // Runs after drawLine, so when report points exist the camera ends on the first report
        // point rather than the track start.
        if (mReportPointLs.size() > 0){

            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(mReportPointLs.get(0).latitude, mReportPointLs.get(0).longitude), 15, 0, 30));
            aMap.moveCamera(update);
        }


    }

    @OnClick({R.id.tv_minus_date, R.id.tv_date_time, R.id.tv_add_date, R.id.tv_today})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_minus_date:
                // Calendar.add moves by one calendar day and rolls month and year as needed;
                // setDate then reloads that day.
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(selectTimeMills);
                instance.add(Calendar.DATE, -1);
                setDate(instance);
                break;
            case R.id.tv_date_time:
                // The dialog is created once and reused; its listener stores the picked string and
                // millis and requests that day directly instead of going through setDate.
                if (dateSelectWheelDialog == null) {
                    dateSelectWheelDialog = new DateSelectWheelDialog(this);
                }
                dateSelectWheelDialog.show();
                dateSelectWheelDialog.setOnDataSetChangeListener(new DateSelectWheelDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(String dateString, long mills) {
                        mTvDateTime.setText(dateString);
                        selectTimeMills = mills;
                        getPresenter().getMyHistory(dateString);
                    }
                });
                break;
            case R.id.tv_add_date:
                Calendar instanceAdd = Calendar.getInstance();
                instanceAdd.setTimeInMillis(selectTimeMills);
                instanceAdd.add(Calendar.DATE, 1);
                setDate(instanceAdd);
                break;
            case R.id.tv_today:
                Calendar instanceToday = Calendar.getInstance();
                instanceToday.setTimeInMillis(System.currentTimeMillis());
                setDate(instanceToday);
                break;
        }
    }

    private void setDate(Calendar calendar) {
        // Keeps selectTimeMills, the label and the request in step, so later minus or plus clicks
        // start from this day.
        selectTimeMills = calendar.getTimeInMillis();
        String yyyy_mm_dd = DateUtils.formatLong(calendar.getTimeInMillis(), "yyyy-MM-dd");
        mTvDateTime.setText(yyyy_mm_dd);
        getPresenter().getMyHistory(yyyy_mm_dd);
    }

}
