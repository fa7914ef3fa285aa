/*
 * Runs an attendance check-in screen: an AMap view centred on the device's position with an
 * address marker, above a collapsible card that lists the day's shift times, the check-in rule and
 * a check-in button. initView inflates and binds the views, onViewCreated starts the map lifecycle
 * and the list adapter, and bindData sets up the map and then asks CheckInPresenter for the day's
 * check-in info. Once the map loads, the location permissions are requested, and passPermission
 * starts LocationPresenter. Each fix goes through onLocationCallback into addMarkersToMap, which
 * stores address, longitute and latitute. Both check-in paths read those fields and bean, and a
 * successful check-in fetches the info again. bindData and setListener depend on getPresenter and
 * onViewCreated having already created the presenters and the adapter.
 */
package com.eldatia.oa.module.checkin;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.common.databases.business.ConfigOperation;
import com.eldatia.common.dialog.TipDialog;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.checkin.adapter.CheckInAdapter;
import com.eldatia.oa.module.checkin.adapter.LocationInfoAdapter;
import com.eldatia.oa.module.checkin.presenter.LocationPresenter;
import com.eldatia.oa.module.checkin.utils.LocationUtils;
import com.eldatia.oa.module.checkin.view.ICheckInView;
import com.eldatia.oa.module.checkin.view.ILocationView;
import com.eldatia.oa.module.location_up.activity.LocationUpActivity;
import com.torsanix.model.interface_entity.CheckInBean;
import com.torsanix.utils.LogUtil;
import com.torsanix.utils.ext.ListUtils;
import com.torsanix.utils.ext.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作
 */
public class CheckInFragment extends BasicFragment implements ILocationView, LocationSource, LocationUtils.LocationCallbackV2, ICheckInView {
    /**
     * Name given to the notification channel that buildNotification creates on API 26 and above.
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    @BindView(R.id.map_position)
    MapView mMapView;
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.iv_upload_real_time)
    ImageView mIvUploadRealTime;
    @BindView(R.id.layout_map)
    RelativeLayout mLayoutMap;
    /**
     * Taken from mMapView only once, in init, and configured by setUpMap at that point.
     */
    private AMap aMap;
    /**
     * Last located position; onLocationAddress reuses it, so it only holds a value after
     * onLocationCallback has run.
     */
    LatLng centerPoint;
    private MarkerOptions markerOption;
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    /**
     * Filled only by addMarkersToMap, together with longitute and latitute; while any of the three
     * is empty, check-in is refused with a prompt to locate again.
     */
    private String address;
    private Marker marker;
    LocationInfoAdapter mLocationInfoAdapter;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_date2)
    TextView mTvDate2;
    @BindView(R.id.tv_team)
    TextView mTvTeam;
    @BindView(R.id.tv_team2)
    TextView mTvTeam2;
    @BindView(R.id.tv_expand)
    TextView mTvExpand;
    @BindView(R.id.rl_expand)
    RelativeLayout mRlExpand;
    @BindView(R.id.rv_check_in)
    RecyclerView mRvCheckIn;
    @BindView(R.id.tv_check_in)
    TextView mTvCheckIn;
    @BindView(R.id.tv_warm_hint)
    TextView mTvWarmHint;
    View layout;
    /**
     * Panel height saved by animateClose and used as the target of animateOpen; before the first
     * close it is 0, so opening would animate from 0 to 0.
     */
    int origHeight;
    // region 权限申请相关参数
    private final String[] LOCATION_COARSE_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    //endregion
    private OnLocationChangedListener mListener;
    private LocationPresenter mPresenter;
    private CheckInPresenter mCheckInPresenter;
    //打卡规则
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    /**
     * This same list instance is handed to CheckInAdapter, so onCheckInfo refills it in place
     * instead of replacing it.
     */
    List<CheckInBean.TimeListBean> mTimeList = new ArrayList<>();
    CheckInAdapter adapter;
    @BindView(R.id.ll_check_in)
    GestureLinearLayout mLlCheckIn;
    @BindView(R.id.rl_header)
    RelativeLayout mHeader;
    /**
     * Latest check-in info; both check-in paths read its isLocation flag and locationList to
     * decide whether the position must be inside an allowed area.
     */
    private CheckInBean bean;
    private String longitute;
    private String latitute;
    private boolean isRecordBackground;

    public static CheckInFragment newInstance() {
        return new CheckInFragment();
    }

    @Override
    public View initView() {
        layout = View.inflate(getContext(), R.layout.fragment_job, null);
        unbinder = ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void bindData() {
        // The map must exist before the check-in request, because init registers the map-loaded
        // listener that starts the permission and location flow.
        init();
        mCheckInPresenter.getCheckInfo();
    }

    @Override
    public void setListener() {
        // The adapter's check-out callback runs the same position and range checks as the
        // tv_check_in button before it calls checkIn.
        adapter.setItemCallback(new CheckInAdapter.ItemCallback() {
            @Override
            public void onCheckOut() {
                // All three values are written at once by addMarkersToMap, so an empty one means
                // no fix has been drawn yet.
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.show(getContext(), "获取不到当前位置，请手动刷新定位");
                    return;
                }
                if (TextUtils.isEmpty(longitute)) {
                    ToastUtils.show(getContext(), "获取不到当前位置，请手动刷新定位");
                    return;
                }
                if (TextUtils.isEmpty(latitute)) {
                    ToastUtils.show(getContext(), "获取不到当前位置，请手动刷新定位");
                    return;
                }
                // With isLocation set to 1, the device must be within getDistance() of at least
                // one configured location. If locationList is null or empty, islocationed stays
                // false and check-in is refused.
                if (bean.isLocation != null && bean.isLocation.getValue() == 1) {
                    islocationed = false;
                    if (bean.locationList != null && bean.locationList.size() > 0) {
                        for (CheckInBean.LocationListBean listBean : bean.locationList) {
                            // The stored strings are parsed back to doubles and passed in
                            // longitude, latitude order for both points. The loop does not stop
                            // early, so one match is enough: for example, 120 against an allowed
                            // 200 sets the flag to true.
                            double lenth = LocationUtils.getDistance(Double.valueOf(longitute), Double.valueOf(latitute), Double.valueOf(listBean.getLongitude()), Double.valueOf(listBean.getLatitude()));
                            if (lenth <= listBean.getDistance()) {
                                islocationed = true;
                            }
                            LogUtil.d("chg", "距離是" + lenth);
                        }
                    }
                    if (!islocationed) {
                        ToastUtils.show(getContext(), "您不在打卡有效范围，请走近目的地重新打卡");
                        return;
                    }
                }
                mCheckInPresenter.checkIn(address, longitute, latitute);
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        // Both presenters are created lazily, but only LocationPresenter is returned to the base
        // class; CheckInPresenter is kept for direct calls from this fragment.
        if (mPresenter == null) {
            mPresenter = new LocationPresenter(getContext(), this);
        }
        if (mCheckInPresenter == null) {
            mCheckInPresenter = new CheckInPresenter(getContext(), this);
        }
        return mPresenter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MapView needs its lifecycle forwarded, starting with onCreate and the saved state;
        // onResume, onPause, onSaveInstanceState and onDestroyView forward the rest.
        mMapView.onCreate(savedInstanceState);
        mRvCheckIn.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new CheckInAdapter(mTimeList);
        mRvCheckIn.setAdapter(adapter);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // Only the first call fetches and configures the map; the listeners below are registered
        // again on every call.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        }
        //设置地图监听
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
            }
        });
        //设置加载完后获取权限并定位
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                requestNeedPermissions(LOCATION_COARSE_LOCATION);
            }
        });
    }

    @Override
    protected String getPermissionMessage(String permission) {
        // No explanation text is given for coarse location; every other permission uses the base
        // class message.
        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)) {
            return "";
        }
        return super.getPermissionMessage(permission);
    }

    ConfigOperation mOperation;


    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registering this fragment as the location source makes AMap call activate and deactivate
        // on it.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setZoomControlsEnabled(false);//设置缩放按钮可见性
        aMap.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示
        // The built-in location layer stays off, and the position is shown only by the custom
        // marker from addMarkersToMap.
        aMap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mLocationInfoAdapter = new LocationInfoAdapter();
    }

    private void addMarkersToMap(LatLng latLng, String address) {
        // Clearing first removes the previous marker, so at most one position marker is shown.
        aMap.clear();
        // The coordinates are kept as strings by concatenation, for example 116.397 becomes
        // "116.397", and are parsed again when the range is checked.
        longitute = latLng.longitude + "";
        latitute = latLng.latitude + "";
        this.address = address;
        markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location))
                .position(latLng)
                .snippet(address)
                .draggable(true);
        marker = aMap.addMarker(markerOption);
        // The info-window adapter is set before showInfoWindow so that the marker's address
        // snippet is shown in the custom window.
        mLocationInfoAdapter.getInfoWindow(marker);
        aMap.setInfoWindowAdapter(mLocationInfoAdapter);
        marker.showInfoWindow();
    }

    /**
     * 激活监听
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Besides dropping the listener, this stops LocationPresenter's updates when AMap
        // deactivates the source.
        mListener = null;
        if (mPresenter != null) {
            mPresenter.stopLocation();
        }
    }

    /**
     * 定位回调(返回当前地理信息，配合SDK的定时定位使用)
     */
    @Override
    public void onLocationCallback(AMapLocation location) {
        if (mListener != null) {
            mListener.onLocationChanged(location);// 显示系统小蓝点
        }
        hidePageLoadingView();
        // The camera is set to zoom 15 with tilt and bearing 30, then moved by 180 dp on the
        // vertical axis so the marker ends up off the map's centre.
        centerPoint = new LatLng(location.getLatitude(), location.getLongitude());
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(centerPoint, 15, 30, 30)));
        changeCamera(CameraUpdateFactory.scrollBy(0, -UIHelper.dip2px(180)));
        // The address comes straight from the fix; if it is empty, addMarkersToMap stores it empty
        // and check-in stays blocked.
        addMarkersToMap(centerPoint, location.getAddress());
    }

    /**
     * 改变视角
     */
    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    private TipDialog locateDialog;

    @Override
    public void onLocationError(String error) {
        hidePageLoadingView();
        // A single dialog is created and reused: each error only replaces its message, and show is
        // skipped while it is already visible, so dialogs do not stack.
        if (locateDialog == null) {
            locateDialog = new TipDialog(getContext());
            locateDialog.hideTitleText();
        }
        locateDialog.setMessage(error);
        locateDialog.setSingleBtnText("我知道了");
        if (!locateDialog.isShowing()) {
            locateDialog.show();
        }
    }

    @Override
    public void onLocationAddress(String address) {
        // Redraws the marker at the last fix with the newly resolved address, replacing the stored
        // address.
        addMarkersToMap(centerPoint, address);
    }

    @Override
    public void passPermission(String permission) {
        super.passPermission(permission);
        // Location only starts after a permission is granted; isNeedLocation is initialised to
        // true.
        mPresenter.locateCurrentPosition(this, isNeedLocation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView.onDestroy();
        // Unbinds the views after the map is destroyed, then stops location so no further
        // callbacks reach the views.
        unbinder.unbind();
        if (mPresenter != null) {
            mPresenter.stopLocation();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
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

    @Override
    public void onBindGeoLocation(GeocodeAddress geocodeAddress) {

    }

    @Override
    public void onBindSearchResult(List<PoiItem> poiList, String query, String searchType) {
    }

    @Override
    public void onHideSearchView() {

    }

    @Override
    public void onShowSearchView() {
    }

    @Override
    public void onLocationUpSuccess() {
    }

    @Override
    public void onLocationUpFailure() {
    }

    private boolean isNeedLocation = true;
    private String message = "您正在开启实时轨迹功能，开启实时轨迹后，会每隔60秒上报一次您的位置哦！\n" +
            "注意：请将移动办公APP设置为手机后台常驻，以防APP进程中断。";
    private boolean isLocationUp = false;
    private NotificationManager notificationManager = null;
    boolean isCreateChannel = false;


    @Override
    public void onCheckInfo(CheckInBean bean) {
        // The list is cleared and refilled in place, because the adapter holds this same instance.
        this.bean = bean;
        mTimeList.clear();
        mTimeList.addAll(bean.timeList);
        adapter.notifyDataSetChanged();
        mTvDate.setText(bean.week.getName());
        mTvDate2.setText(bean.date);
        mTvTeam.setText(bean.teamName);
        if (!ListUtils.isEmpty(bean.timeList)) {
            // Shows the first shift's range, for example "09:00-18:00".
            mTvTeam2.setText(bean.timeList.get(0).startTime + "-" + bean.timeList.get(0).endTime);
        }
        StringBuilder builder = new StringBuilder();
        builder.append("根据考勤规则,您可以使用");
        // The rule text names the allowed methods in order: with both flags at 1 it lists machine
        // and then phone. The button is made visible only when phone check-in is allowed.
        if (bean.isMachine.getValue() == 1) {
            builder.append("考勤机");
        }
        if (bean.isPhone.getValue() == 1) {
            builder.append("手机");
            mTvCheckIn.setVisibility(View.VISIBLE);
        }
        builder.append("打卡");
        if (bean.isLocation != null && bean.isLocation.getValue() == 1
                && bean.locationList != null && bean.locationList.size() > 0) {
            // Only the first configured location's name is shown, even when several locations are
            // allowed.
            builder.append(",有效范围 (" + bean.locationList.get(0).getAddressName());
            builder.append(")");
        }
        mTvRule.setText(builder.toString());
        if (!ListUtils.isEmpty(mTimeList)) {
            CheckInBean.TimeListBean listBean = mTimeList.get(0);
            // The button state follows the first shift: with no start record it shows clock-in;
            // with an end record that is missing or equal to the start it shows clock-out;
            // otherwise the button is hidden.
            if (TextUtils.isEmpty(listBean.startRecordTime)) {
                mTvCheckIn.setBackgroundResource(R.drawable.ic_check_in_on);
                mTvWarmHint.setText("一天开始了，撸起袖子加油干！");
                mTvCheckIn.setText("上班打卡");
            } else if (TextUtils.isEmpty(listBean.endRecordTime) || listBean.startRecordTime.equals(listBean.endRecordTime)) {
                mTvCheckIn.setBackgroundResource(R.drawable.ic_check_in_off);
                mTvCheckIn.setText("下班打卡");
                mTvWarmHint.setText("工作中，相信自己能做好");
            } else {
                mTvCheckIn.setVisibility(View.GONE);
                mTvWarmHint.setText("工作辛苦了，好好休息！");
            }
        }
        // After 100 ms the map container is laid out again and the panel is set to wrap_content,
        // so it takes its height from the newly filled list and labels.
        mLayoutMap.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLayoutMap.requestLayout();
                mLlCheckIn.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }, 100L);
        //设置手势回调
        mLlCheckIn.setGestureListener(new GestureLinearLayout.IGestureListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void swipeUp() {
                animateClose(mLlCheckIn);
                mTvExpand.setText("展开");
                mTvExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_drop_down, 0, 0, 0);
            }

            @Override
            public void swipeDown() {
            }
        });
    }

    @Override
    public void onCheckInSuccess() {
        // Fetching the info again updates the button and hint, for example from clock-in to
        // clock-out.
        mCheckInPresenter.getCheckInfo();
    }

    @Override
    public void onCheckInFailure() {

    }

    @OnClick({R.id.iv_re_location, R.id.iv_upload_location, R.id.rl_expand, R.id.tv_check_in, R.id.rl_header, R.id.tv_rule})
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_re_location:
                requestNeedPermissions(LOCATION_COARSE_LOCATION);
                break;
            case R.id.iv_upload_location:
                LocationUpActivity.startMe(getContext());
                break;
            case R.id.rl_expand:
                // The toggle reads visibility, which animateClose sets to GONE only when its
                // animation ends.
                if (mLlCheckIn.getVisibility() == View.VISIBLE) {
                    animateClose(mLlCheckIn);
                    mTvExpand.setText("展开");
                    mTvExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_drop_down, 0, 0, 0);
                } else {
                    animateOpen(mLlCheckIn);
                    mTvExpand.setText("收起");
                    mTvExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_drop_up, 0, 0, 0);
                }
                break;
            case R.id.tv_check_in:
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.show(getContext(), "获取不到当前位置，请手动刷新定位");
                    return;
                }
                if (TextUtils.isEmpty(longitute)) {
                    ToastUtils.show(getContext(), "获取不到当前位置，请手动刷新定位");
                    return;
                }
                if (TextUtils.isEmpty(latitute)) {
                    ToastUtils.show(getContext(), "获取不到当前位置，请手动刷新定位");
                    return;
                }
                if (bean.isLocation != null && bean.isLocation.getValue() == 1) {
                    islocationed = false;
                    if (bean.locationList != null && bean.locationList.size() > 0) {
                        for (CheckInBean.LocationListBean listBean : bean.locationList) {
                            double lenth = LocationUtils.getDistance(Double.valueOf(longitute), Double.valueOf(latitute), Double.valueOf(listBean.getLongitude()), Double.valueOf(listBean.getLatitude()));
                            if (lenth <= listBean.getDistance()) {
                                islocationed = true;
                            }
                            LogUtil.d("chg", "距離是" + lenth);
                        }
                    }
                    if (!islocationed) {
                        ToastUtils.show(getContext(), "您不在打卡有效范围，请走近目的地重新打卡");
                        return;
                    }
                }
                mCheckInPresenter.checkIn(address, longitute, latitute);
                break;
            case R.id.rl_header:
                // The current rule text is passed on so the shifts screen can show it.
                MyShiftsActivity.start(getContext(), mTvRule.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Each animation frame writes the animated value into the view's layout height and applies it
     * again.
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                int value = (int) arg0.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    private void animateOpen(View v) {
        // The view is made visible first, so the height can grow from 0 on screen.
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(v, 0, origHeight);
        animator.start();
    }

    private void animateClose(final View v) {
        // The current height is saved before shrinking, so the next animateOpen can restore it.
        origHeight = v.getHeight();
        ValueAnimator animator = createDropAnimator(v, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    @SuppressLint("NewApi")
    private Notification buildNotification() {

        Notification.Builder builder = null;
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            //Android O上对Notification进行了修改，如果设置的targetSDKVersion>=26建议使用此种方式创建通知栏
            if (null == notificationManager) {
                notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = "com.eldatia.oa";
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);//开启通知指示灯
                notificationChannel.setLightColor(Color.BLUE); //指示灯颜色
                notificationChannel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知
                notificationChannel.setName("示例OA");// 获取或者设置此通道的用户可见名称 setName是给用户看的
                notificationChannel.setDescription("正在后台运行");//此通道的用户可见描述 若要对用户可见，则不得为null。默认为null  setDescription是给用户看的
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getContext().getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getContext().getApplicationContext());
        }
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("示例OA")
                .setContentText("正在后台运行")
                .setWhen(System.currentTimeMillis());
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            return builder.getNotification();
        }
        return notification;
    }


    /**
     * Result of the range loop; both check-in paths reset it to false before they test the
     * locations.
     */
    private boolean islocationed = false;
}
