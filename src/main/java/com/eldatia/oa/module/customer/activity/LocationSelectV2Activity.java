/*
 * Lets the user pick an address on an AMap map and returns it to the caller as a
 * CreateCustomerBean.PositionBean under the "position" extra. Location fixes arriving in
 * onLocationCallback and geocoded addresses arriving in onBindGeoLocation each move the camera and
 * ask LocationSelectPresenter for POIs, and every time the map comes to rest it searches again
 * around the new centre. Results come back through onBindSearchResult, which refills the list
 * under the map and the keyword overlay list with the same items. Tapping a row stores its title
 * in mCurrentAddress and its point in mLocation, and the confirm button sends those two back.
 * AMap's my-location layer is fed through activate and deactivate, which create and tear down an
 * AMapLocationClient.
 */
package com.eldatia.oa.module.customer.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.eldatia.common.app_manager.PermissionManager;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.dialog.TipDialog;
import com.eldatia.common.utils.Utils;
import com.eldatia.oa.R;
import com.eldatia.oa.module.checkin.utils.LocationUtils;
import com.eldatia.oa.module.customer.adapter.ChooseAddressAdapter;
import com.eldatia.oa.module.customer.adapter.SuggesstionAddressAdapter;
import com.eldatia.oa.module.customer.persent.LocationSelectPresenter;
import com.eldatia.oa.module.customer.view.ILocationView;
import com.torsanix.model.customer.CreateCustomerBean;
import com.torsanix.ui.ClearEditText;
import com.torsanix.utils.ext.AppTools;
import com.torsanix.utils.ext.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for LocationSelectPresenter, as AMap's LocationSource, as the listener for
 * its own AMapLocationClient and as the LocationUtils callback, so location and search results all
 * land on this one object.
 */
public class LocationSelectV2Activity extends BasicActivity implements ILocationView, LocationSource, AMapLocationListener, LocationUtils.LocationCallbackV2 {
    public static final String TAG = "mmmap";
    /**
     * Values for mType, which picks the result branch in finishChoosePosition; mType starts at -1,
     * which falls to the default branch.
     */
    public static final int TYPE_INDEX = 1;
    public static final int TYPE_ADDRESS = 2;
    public static final int TYPE_START = 3;
    public static final int TYPE_O2O_CHOOSE = 4;
    public static final int TYPE_LOCATION = 5;
    private ImageView mBackImg;
    private TextView mTitleTxt;
    private TextView mHeadSureTxt;
    private TextView mOkTxt;
    private ListView mKeyResultListView;
    private SuggesstionAddressAdapter mKeyAdapter = null;
    /**
     * mKeyResultList backs mKeyAdapter (keyword overlay) and mSugList backs sugAdapter; the
     * adapters are built on these list instances, so results are copied in with clear and addAll
     * rather than by replacing the fields.
     */
    private List<PoiItem> mKeyResultList = new ArrayList<>();
    private List<PoiItem> mSugList = new ArrayList<>();
    private ClearEditText mKeyEdit;
    private LinearLayout mTotalLayout;

    private AMap aMap;
    private MapView mapView;
    private ImageView mLocateImage;
    private RelativeLayout mMapLayout;
    private ListView mResultListView;
    private ImageView img_back_map;
    private RelativeLayout mHeadLayout;
    private ChooseAddressAdapter sugAdapter;
    private AMapLocationClient mlocationClient;
    /**
     * Listener handed over by AMap in activate and dropped in deactivate.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClientOption mLocationOption;

    /**
     * Only coarse location is checked and requested, always under request code 5, in onMapLoaded,
     * networkChange and onRequestPermissionsResult.
     */
    private final String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_COARSE_LOCATION};

    private String mCity;
    private String mProvince;
    private String mDistrict;

    private LocationSelectPresenter mPresenter;
    private ImageView search;
    private TextView tv_comfirm;

    /**
     * Title of the last tapped row; it is set together with mLocation in both row-click handlers,
     * so a non-empty value means mLocation is set too, which the confirm button relies on.
     */
    private String mCurrentAddress = "";
    private String mCurrentState = "off";
    private boolean getResultFlag = true;
    int mType = -1;
    private static final String EXTRA_CITY = "city";
    private static final String EXTRA_POI = "poi";
    private static final String EXTRA_ADDR = "addr";
    private static final String FROM_TYPE = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContent(R.layout.activity_location_select);
        // mapView is assigned only in initView, so that must have run before this line; AMap needs
        // the MapView lifecycle calls (onCreate, onResume, onPause, onSaveInstanceState,
        // onDestroy) forwarded, as this activity does.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        init();

        ButterKnife.bind(this);
    }

    private void init() {
        // The map and its settings are set up only while aMap is null; the two listeners below are
        // registered on every init call.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Each time the camera comes to rest the presenter searches POIs around the new
                // map centre; this is how dragging the map refreshes the list.
                mPresenter.searchPoiItem(cameraPosition.target);
            }
        });
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Locating waits until the map has loaded; on Android 6 and later a missing
                // coarse-location grant is requested first, and locating then resumes in
                // onRequestPermissionsResult.
                if (AppTools.isMarshmallowOrHigher()) {
                    PermissionManager pm = PermissionManager.getInstance();
                    if (pm.lacksPermissions(LOCATION_PERMISSION)) {
                        requestPermissions(LOCATION_PERMISSION, 5);
                    } else {
                        mPresenter.locateCurrentPosition(LocationSelectV2Activity.this, isNeedLocation);
                    }
                } else {
                    mPresenter.locateCurrentPosition(LocationSelectV2Activity.this, isNeedLocation);
                }
            }
        });

    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // 设置定位监听
        aMap.setLocationSource(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 设置定位按钮隐藏
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 显示定位图层
        aMap.setMyLocationEnabled(true);
        setupLocationStyle();
    }

    /**
     * 设定自定义定位蓝点
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.my_location_icon));
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5);

        // A transparent fill keeps the map visible inside the accuracy circle.
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);

        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void initView() {
        mHeadLayout = (RelativeLayout) findViewById(R.id.layout_global_search);
        mHeadSureTxt = (TextView) findViewById(R.id.txt_sure);
        mBackImg = (ImageView) findViewById(R.id.back);
        mTitleTxt = (TextView) findViewById(R.id.title);
        mOkTxt = (TextView) findViewById(R.id.forgetZhifu);
        mKeyResultListView = (ListView) findViewById(R.id.list_key_result);
        mKeyEdit = (ClearEditText) findViewById(R.id.edit_global_search);
        mTotalLayout = (LinearLayout) findViewById(R.id.layout_total);
        mapView = (MapView) findViewById(R.id.map_position);
        mLocateImage = (ImageView) findViewById(R.id.img_locate);
        mMapLayout = (RelativeLayout) findViewById(R.id.layout_map);
        mResultListView = (ListView) findViewById(R.id.list_locate_result);
        img_back_map = (ImageView) findViewById(R.id.img_back_map);
        search = (ImageView) findViewById(R.id.search);
        search.setVisibility(View.VISIBLE);
        tv_comfirm = (TextView) findViewById(R.id.tv_comfirm);

        // One dialog with no title or bottom area, reused by completeChoose for its messages.
        mTipDialog = new TipDialog(this);
        mTipDialog.hideTitleText();
        mTipDialog.hideBottomLayout();
        mTipDialog.setSingleBtnText("确定");
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // AMap calls this once the my-location layer is enabled after setLocationSource; the
        // listener is kept so fixes could be fed to that layer.
        mListener = onLocationChangedListener;
        // The client is built only on the first call after creation or after deactivate, which
        // nulls it; when isNeedLocation is false the client is configured but never started.
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            if (isNeedLocation) {
                mlocationClient.startLocation();
            }
        }
    }

    @Override
    public void deactivate() {
        // Also called from onPause, so each pause stops and destroys the client and the next
        // activate builds a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void bindData() {
        mTitleTxt.setText("选择地址");
        // Both adapters are bound here, before any search result arrives; onBindSearchResult and
        // the text watcher only refresh them afterwards.
        mKeyAdapter = new SuggesstionAddressAdapter(this, mKeyResultList, R.layout.item_sugesstion_choose_address);
        mKeyResultListView.setAdapter(mKeyAdapter);
        sugAdapter = new ChooseAddressAdapter(this, mSugList, R.layout.item_choose_address);
        mResultListView.setAdapter(sugAdapter);
        mPresenter.calculateHeight(mMapLayout);
        if (isNeedLocation) {
            // Starts a separate location request with this activity as the LocationUtils callback.
            LocationUtils.getInstance().startLocation(this);
        }
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        // No extras are read; location is always enabled for this screen.
        isNeedLocation = true;
    }

    @Override
    public void setListener() {
        // All these clicks are routed to onClick, which switches on the view id.
        tv_comfirm.setOnClickListener(this);
        search.setOnClickListener(this);
        mBackImg.setOnClickListener(this);
        mOkTxt.setOnClickListener(this);
        mLocateImage.setOnClickListener(this);
        img_back_map.setOnClickListener(this);
        mHeadSureTxt.setOnClickListener(this);
        mKeyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit passes the current text to mKeyAdapter before the search itself runs
                // in afterTextChanged.
                mKeyAdapter.changeText(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String key = editable.toString();
                // A non-empty keyword is searched within mCity, the city from the last fix,
                // geocode or search result (null until one arrives); clearing the box empties the
                // overlay list without searching.
                if (!TextUtils.isEmpty(key)) {
                    mPresenter.searchPoiWithKey(key, mCity);
                } else {
                    mKeyResultList.clear();
                    mKeyAdapter.notifyDataSetChanged();
                }
            }
        });
        mKeyResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                onHideSearchView();
                // onBindSearchResult fills both lists with the same items, so position i in the
                // keyword list is also row i in the list under the map, which is checked and
                // scrolled to here.
                sugAdapter.setCheck(i);
                mResultListView.setSelection(i);
                PoiItem item = mKeyAdapter.getItem(i);
                mCurrentAddress = item.getTitle();
                mLocation = new LatLonPoint(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
                LatLng latLng = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
                // Zoom 14, tilt 30 and bearing 30 are used for every camera move in this class.
                changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14, 30, 30)));

            }
        });
        // Same selection steps as the keyword list, minus hiding the overlay: mark the row, store
        // its title and point, and centre the map on it.
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PoiItem item = sugAdapter.getItem(i);
                mIsCloseAll = false;
                sugAdapter.setCheck(i);
                mResultListView.setSelection(i);
                mCurrentAddress = item.getTitle();
                mLocation = new LatLonPoint(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
                LatLng latLng = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
                changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14, 30, 30)));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are walked in step; if the request was interrupted both
        // arrays are empty and nothing happens.
        if (requestCode == 5) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grant = grantResults[i];
                if (permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    if (grant == PackageManager.PERMISSION_GRANTED) {
                        mPresenter.locateCurrentPosition(LocationSelectV2Activity.this, isNeedLocation);
                    } else {
                        PermissionManager.getInstance().toastTip(this,Manifest.permission.ACCESS_COARSE_LOCATION );
                    }
                }
            }
        }
    }

    /**
     * Point of the tapped row; null until a row is picked, which networkChange uses to decide
     * whether to locate again.
     */
    private LatLonPoint mLocation;

    /**
     * Hides the keyboard, then for TYPE_ADDRESS returns the address with longitude under "lot" and
     * latitude under "lat"; the other types just close the screen. mLocation must be non-null
     * here, which completeChoose checks first.
     */
    private void finishChoosePosition(String address) {
        Utils.hideKeyboard(this, mKeyEdit);
        switch (mType) {
            case TYPE_INDEX:

                break;
            case TYPE_ADDRESS:
                Intent intent = new Intent();
                intent.putExtra("choose_address", address);
                intent.putExtra("lot", mLocation.getLongitude());
                intent.putExtra("lat", mLocation.getLatitude());
                setResult(RESULT_OK, intent);
                break;
            case TYPE_START:

                break;
            case TYPE_O2O_CHOOSE:

                break;
            default:
                break;
        }
        // onBackPressed closes the search overlay first if it is visible, so the activity only
        // finishes when the overlay is already hidden.
        onBackPressed();
    }

    @Override
    public BasePresenter getPresenter() {
        // Created on the first call and then returned every time, with this activity passed as
        // both constructor arguments.
        if (mPresenter == null) {
            mPresenter = new LocationSelectPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Location updates from the AMap client stop on every pause; a fresh client is built if
        // AMap calls activate again.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The AMap client is normally already null after onPause, so the null check matters;
        // clearing aMap makes the img_locate click do nothing afterwards.
        mapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        aMap = null;
        mPresenter.stopLocation();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Three of these cases go through onBackPressed, so with the search overlay open they
        // close the overlay instead of the screen.
        switch (view.getId()) {
            case R.id.txt_sure:
                onBackPressed();
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.img_locate:
                if (mPresenter != null && aMap != null) {
                    // Relocating from the button passes true regardless of isNeedLocation.
                    mPresenter.locateCurrentPosition(this, true);
                }
                break;
            case R.id.img_back_map:
                onBackPressed();
                break;
            case R.id.search:
                onShowSearchView();
                break;
            case R.id.tv_comfirm:
                // Nothing is returned until a row has been tapped; mLocation is then set as well,
                // since both are assigned together.
                if (TextUtils.isEmpty(mCurrentAddress)) {
                    showEmpty( "请选择地址");
                    return;
                }
                CreateCustomerBean.PositionBean positionBean = new CreateCustomerBean.PositionBean();
                positionBean.setAddress(mCurrentAddress);
                positionBean.setLongitude(mLocation.getLongitude());
                positionBean.setLatitude(mLocation.getLatitude());
                // The area code is sent empty; only address, longitude and latitude come from the
                // selection.
                positionBean.setAdCode("");
                Intent intent = new Intent();
                intent.putExtra("position", positionBean);
                setResult(RESULT_OK, intent);
                // The result is set before onBackPressed, so it stays set even when that call only
                // hides the search overlay and the screen stays open.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void completeChoose() {
        // An empty address is shown as still loading and a missing point asks for manual entry;
        // only with both present does finishChoosePosition run.
        if (TextUtils.isEmpty(mCurrentAddress)) {
            mTipDialog.setMessage("加载中，请稍后...");
            mTipDialog.show();
            return;
        }
        if (mLocation == null) {
            mTipDialog.setMessage("请手动输入当前位置");
            mTipDialog.show();
            return;
        }
        finishChoosePosition(mCurrentAddress);
    }

    @Override
    public void onBackPressed() {
        // While the search header is visible, back only swaps back to the map layout.
        if (mHeadLayout.getVisibility() == View.VISIBLE) {
            onHideSearchView();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onShowSearchView() {
        mTotalLayout.setVisibility(View.GONE);
        mHeadLayout.setVisibility(View.VISIBLE);
        // The keyword list is emptied each time the overlay opens, so it no longer mirrors
        // mSugList until the next search result.
        mKeyResultList.clear();
        mKeyAdapter.notifyDataSetChanged();
        mKeyEdit.requestFocus();
        Utils.showKeyboard(this, mKeyEdit);
    }

    @Override
    public void onHideSearchView() {
        mHeadLayout.setVisibility(View.GONE);
        mTotalLayout.setVisibility(View.VISIBLE);
        Utils.hideKeyboard(this, mKeyEdit);
    }

    @Override
    public void onBindGeoLocation(GeocodeAddress address) {
        // Moves the map to the geocoded point and adopts its city, district and province; the POI
        // search then uses the "poi" intent extra when it is non-empty, otherwise the full
        // formatted address, both limited to the geocoded city.
        LatLng latLng = new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14, 30, 30)));
        mCity = address.getCity();
        mDistrict = address.getDistrict();
        mProvince = address.getProvince();
        if (!StringUtils.isEmpty(getIntent().getStringExtra(EXTRA_POI))) {
            mPresenter.searchPoiWithKey(getIntent().getStringExtra(EXTRA_POI), address.getCity());
        } else {
            mPresenter.searchPoiWithKey(address.getFormatAddress(), address.getCity());
        }
    }

    @Override
    public void onBindSearchResult(List<PoiItem> resultList, String provinceName, String cityName, String districtName) {
        // Both lists are refilled with the same results in the same order, which the keyword row
        // handler depends on; an empty result empties both.
        hidePageLoadingView();
        mCity = cityName;
        mProvince = provinceName;
        mDistrict = districtName;
        mSugList.clear();
        mSugList.addAll(resultList);
        sugAdapter.notifyDataSetChanged();
        mKeyResultList.clear();
        mKeyResultList.addAll(resultList);
        mKeyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    @Override
    public void onLocationCallback(AMapLocation location) {
        // Unlike onBindGeoLocation, mDistrict is left as it was, and the search key is the POI
        // name attached to the fix.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 14, 30, 30)));
        mCity = location.getCity();
        mProvince = location.getProvince();
        mPresenter.searchPoiWithKey(location.getPoiName(), location.getCity());
    }

    /**
     * moveCamera jumps without animation; aMap is null after onDestroy.
     */
    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    private TipDialog mTipDialog;
    private String mCurrentCity = "";
    private boolean mIsCloseAll = false;

    @Override
    public void onLocationError(String errorMsg) {
        hidePageLoadingView();
        // The error dialog is created once and reused; a later error only replaces its message,
        // and show is skipped while it is already on screen.
        if (locateDialog == null) {
            locateDialog = new TipDialog(this);
            locateDialog.hideTitleText();
        }
        locateDialog.setMessage(errorMsg);
        locateDialog.setSingleBtnText("我知道了");
        if (!locateDialog.isShowing()) {
            locateDialog.show();
        }
    }

    @Override
    public void networkChange(boolean available) {
        // Runs only when the network comes back before any point has been chosen; it repeats the
        // map-load steps, except that locating here also requires isNeedLocation.
        if (available && mLocation == null) {
            if (AppTools.isMarshmallowOrHigher()) {
                PermissionManager pm = PermissionManager.getInstance();
                if (pm.lacksPermissions(LOCATION_PERMISSION)) {
                    requestPermissions(LOCATION_PERMISSION, 5);
                } else {
                    if (isNeedLocation) {
                        mPresenter.locateCurrentPosition(LocationSelectV2Activity.this, isNeedLocation);
                    }
                }
            } else {
                if (isNeedLocation) {
                    mPresenter.locateCurrentPosition(LocationSelectV2Activity.this, isNeedLocation);
                }
            }
        }
    }

    private TipDialog locateDialog;
    /**
     * Defaults to true and getDataFromIntent sets it true again; it gates startLocation in
     * activate and bindData and the locate calls in networkChange.
     */
    boolean isNeedLocation = true;

}
