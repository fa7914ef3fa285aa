/*
 * Screen for reporting the device's current position together with a note and on-site photos.
 * Loading the map, or tapping the position field's right icon, asks for location permission;
 * passPermission then starts a one-shot location lookup, and onLocationCallback stores the fix,
 * centres the map, places a marker and fills in the address and time. Tapping the photo grid asks
 * for camera permission and opens CameraActivity; onActivityResult merges the returned paths into
 * mDatas and the upload manager. The submit button checks the location, note and images, builds a
 * JSON body and passes it to the presenter; onDestroy empties the camera cache and cancels pending
 * uploads.
 */
package com.eldatia.oa.module.location_up.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.network_helper.GsonUtils;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.common.utils.Utils;
import com.eldatia.oa.R;
import com.eldatia.oa.module.camera.activity.CameraActivity;
import com.eldatia.oa.module.checkin.utils.LocationUtils;
import com.eldatia.oa.module.location_up.adapter.SelectPicRecyclerAdapter;
import com.eldatia.oa.module.location_up.presenter.LocationUpPresenter;
import com.eldatia.oa.module.location_up.view.ILocationUpView;
import com.eldatia.oa.module.location_up.widget.EmojiInputFilter;
import com.eldatia.oa.module.location_up.widget.GridSpaceItemDecoration;
import com.eldatia.oa.module.location_up.widget.PicView;
import com.eldatia.oa.module.location_up.widget.UpLoadManager;
import com.torsanix.model.location_up.PicBean;
import com.torsanix.ui.ClearEditText;
import com.torsanix.ui.ClickTextView;
import com.torsanix.utils.ext.ListUtils;
import com.torsanix.utils.ext.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qiuxiang.amap3d.map_view.MapView;

/**
 * 上报位置
 */
public class LocationUpActivity extends BasicActivity implements ILocationUpView, LocationUtils.LocationCallbackV2 {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.map_position)
    MapView mMapView;
    @BindView(R.id.tv_position)
    ClickTextView tvPosition;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_detail_position)
    TextView tvDetailPosition;
    @BindView(R.id.tv_location_type)
    TextView tvLocationType;
    @BindView(R.id.tv_description_label)
    TextView tvDescriptionLabel;
    @BindView(R.id.tv_description)
    ClearEditText tvDescription;
    @BindView(R.id.tv_pic_label)
    TextView tvPicLabel;
    @BindView(R.id.pic_list)
    RecyclerView picList;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Null until bindData takes it from mMapView; setListener and the location callbacks
     * dereference it, so they depend on bindData having run first.
     */
    private AMap aMap;
    private SelectPicRecyclerAdapter mSelectPicAdapter;
    /**
     * Handed to the adapter in bindData; handlerData edits this list in place and then
     * notifyDataSetChanged refreshes the grid.
     */
    private List<PicBean> mDatas = new ArrayList<>();
    private UpLoadManager mUploadManger;
    /**
     * Null until the first location callback; checkMsg blocks submission while it is null, and
     * each later callback replaces it.
     */
    private AMapLocation mLocation;
    /**
     * Created lazily in getPresenter; onClick uses the field directly, so getPresenter must
     * already have been called.
     */
    private LocationUpPresenter mPresenter;
    /**
     * Request code used for CameraActivity and also given to the adapter, which is limited to 9
     * photos.
     */
    private static final int CHOOSE_PHOTOES = 100;
    /**
     * passPermission tells the two requests apart only by comparing with this value; every other
     * permission is treated as the camera case.
     */
    private final String LOCATION_PERMISSION = android.Manifest.permission.ACCESS_COARSE_LOCATION;
    private final String CAMERA_PERMISSION = android.Manifest.permission.CAMERA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_location_up);
        // The map view needs the activity lifecycle forwarded to it; onResume, onPause,
        // onSaveInstanceState and onDestroy do the same below.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    public void initView() {
        //设置EditText 过滤表情
        setChainFilter();
    }

    /**
     * setFilters replaces the whole array, so the filters already on the field are copied first
     * and EmojiInputFilter is appended last. Without the copy, any existing filters would be lost.
     */
    private void setChainFilter() {
        InputFilter[] filters = tvDescription.getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        for (int i = 0; i < filters.length; i++) {
            newFilters[i] = filters[i];
        }
        newFilters[newFilters.length - 1] = new EmojiInputFilter();
        tvDescription.setFilters(newFilters);
    }

    @Override
    public void bindData() {
        setTitle("上报位置");
        // The null check makes setUpMap run only once, even if bindData is called again.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        }
        mUploadManger = new UpLoadManager(this);
        mSelectPicAdapter = new SelectPicRecyclerAdapter(this, mUploadManger, mDatas);
        // The 9 passed here matches the "x/9" label that handlerData writes.
        mSelectPicAdapter.setBaseCode(4000);
        mSelectPicAdapter.setRequestCodeAndMaxNum(CHOOSE_PHOTOES, 9);
        //如果RecyclerView有多项，使用GridLayoutManager()可以很容易实现分组布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // 6dp gaps horizontally and vertically between the cells of a 3-column grid.
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(UIHelper.dip2px(6), UIHelper.dip2px(6));
        picList.addItemDecoration(gridSpaceItemDecoration);
        picList.setLayoutManager(gridLayoutManager);
        picList.setAdapter(mSelectPicAdapter);
    }

    private void setUpMap() {
        //控制地图控件显示
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);//是否显示定位按钮
        //不显示地图蓝点
        aMap.setMyLocationEnabled(false);
    }

    /**
     * Depends on aMap and mSelectPicAdapter from bindData. Location is requested automatically
     * once the map finishes loading, and again whenever the right-hand icon of the position field
     * is tapped.
     */
    @Override
    public void setListener() {
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                requestNeedPermissions(LOCATION_PERMISSION);
            }
        });

        tvPosition.setClickable(true);
        tvPosition.setOnClickRightDrawable(new ClickTextView.ClickRightDrawable() {
            @Override
            public void onClickRightDrawable() {
                requestNeedPermissions(LOCATION_PERMISSION);
            }
        });

        tvDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 500, so 12 characters display "12/500". This
                // only displays the count and does not enforce the limit.
                tvDescriptionLabel.setText(String.format("%d/500", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSelectPicAdapter.setItemClickListener(new SelectPicRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(PicView view) {
                requestNeedPermissions(CAMERA_PERMISSION);
            }
        });
    }


    @Override
    public void passPermission(String permission) {
        // Location shows the loading dialog, which onLocationCallback or onLocationError hides,
        // and uses this activity as the callback. The other branch passes the current selection to
        // CameraActivity so the returned list can be compared with it in handlerData.
        if (LOCATION_PERMISSION.equals(permission)) {
            showLoadingDialog();
            LocationUtils.getInstance().startLocation(this);
        } else {
            CameraActivity.startMe(this, (ArrayList<String>) mSelectPicAdapter.getSelectPaths(),
                    CHOOSE_PHOTOES);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new LocationUpPresenter(this, this);
        }
        return mPresenter;
    }

    @OnClick(R.id.tv_commit)
    public void onClick() {
        // checkMsg guarantees mLocation is non-null before the coordinates are read below.
        if (!checkMsg()) return;
        JSONObject object = new JSONObject();
        try {
            object.put("checkPlace", tvDetailPosition.getText().toString());
            object.put("longitude", String.valueOf(mLocation.getLongitude()));
            object.put("latitude", String.valueOf(mLocation.getLatitude()));
            object.put("instructions", tvDescription.getText().toString());
            // Coordinates are sent as strings and the event type is fixed at 2.
            object.put("checkEventType", 2);
            // The image list is serialized with Gson and parsed back into a JSONArray, so it is
            // nested as an array rather than as a quoted string.
            object.put("imgList", new JSONArray(GsonUtils.parseToString(mSelectPicAdapter.getBigImg())));
            mPresenter.commitMsg(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void close() {
        // Sets the result before the base class closes the screen, so a caller waiting for a
        // result receives RESULT_OK.
        setResult(RESULT_OK);
        super.close();
    }

    /**
     * Checks run in order: location, then a non-blank note (whitespace-only counts as empty), then
     * the image list. The first failure shows its toast and returns false.
     */
    private boolean checkMsg() {
        if (mLocation == null) {
            ToastUtils.show(this, "请先获取位置信息！");
            return false;
        }
        if (TextUtils.isEmpty(tvDescription.getText().toString().trim())) {
            ToastUtils.show(this, "请填写备注！");
            return false;
        }
        if (ListUtils.isEmpty(mSelectPicAdapter.getBigImg())) {
            ToastUtils.show(this, "请上传现场照片！");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with CHOOSE_PHOTOES is handled. An empty returned list leaves the current
        // selection and label unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PHOTOES:
                    ArrayList<String> paths = data.getStringArrayListExtra("photos");
                    if (!ListUtils.isEmpty(paths)) {
                        handlerData(paths);
                        mSelectPicAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Reconciles mDatas with the full list of paths returned by the camera screen. Items that have
     * only a remote url and no local path are always kept. A local item whose path appears in
     * paths is kept, and its path is removed from paths so it is not added twice. Any other local
     * item is dropped from the upload manager and the list. The paths left over are new; each one
     * accepted by checkPic becomes a queued PicBean. For example, with a and b held and b and c
     * returned, a is removed, b stays and c is added, and the label reads 现场照片（2/9）.
     */
    private void handlerData(List<String> paths) {
        List<PicBean> removeBeans = new ArrayList<>();
        //删除移除的图片
        for (int i = 0; i < mDatas.size(); i++) {
            PicBean bean = mDatas.get(i);
            if (TextUtils.isEmpty(bean.getLocalUrl()) && !TextUtils.isEmpty(bean.getUrl()))
                continue;
            if (paths.contains(bean.getLocalUrl())) {
                paths.remove(bean.getLocalUrl());
            } else {
                mUploadManger.removeLoad(bean);
                removeBeans.add(bean);
            }
        }
        // Removals are collected first and applied after the indexed loop, so that loop's indices
        // stay valid while it runs.
        mDatas.removeAll(removeBeans);

        //添加图片
        for (int i = 0; i < paths.size(); i++) {
            if (mUploadManger.checkPic(paths.get(i))) {
                PicBean photoBean = new PicBean();
                photoBean.setLocalUrl(paths.get(i));
                mUploadManger.putLoad(photoBean);
                mDatas.add(photoBean);
            }
        }
        tvPicLabel.setText(String.format("现场照片（%d/9）", mDatas.size()));
    }

    @Override
    public void onLocationCallback(AMapLocation aMapLocation) {
        hideLoadingDialog();
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        mLocation = aMapLocation;
        // Target at zoom 16 with a tilt of 30 and a bearing of 30.
        CameraPosition cameraPosition = new CameraPosition(latLng, 16, 30, 30);
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));//设置中心和缩放
        addMarkersToMap(latLng, aMapLocation.getAddress());
    }

    /**
     * clear removes the previous marker, so at most one marker is shown. Both text views receive
     * the same address, and the detail view also gets an icon span.
     */
    private void addMarkersToMap(LatLng latLng, String address) {
        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location))
                .position(latLng)
                .snippet(address).draggable(true);
        aMap.clear();
        aMap.addMarker(markerOption);
        tvPosition.setText(address);
        tvDetailPosition.setText(address);
        Utils.setImageSpan(tvDetailPosition, R.drawable.ic_location_address, address);

        Calendar cal = Calendar.getInstance();
        // The device's current time when the callback arrives, not the time of the fix. The
        // pattern ends in two spaces, and the weekday name is appended after them, for example 星期三
        // on a Wednesday.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss  ");
        StringBuilder builder = new StringBuilder(dateFormat.format(cal.getTime()));
        // 获取是周几  星期天是1 星期六是7
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                builder.append("星期日");
                break;
            case Calendar.MONDAY:
                builder.append("星期一");
                break;
            case Calendar.TUESDAY:
                builder.append("星期二");
                break;
            case Calendar.WEDNESDAY:
                builder.append("星期三");
                break;
            case Calendar.THURSDAY:
                builder.append("星期四");
                break;
            case Calendar.FRIDAY:
                builder.append("星期五");
                break;
            case Calendar.SATURDAY:
                builder.append("星期六");
                break;
        }
        tvTime.setText(builder.toString());
    }

    @Override
    public void onLocationError(String msg) {
        // Hides the dialog shown in passPermission. mLocation keeps its previous value, so an
        // earlier fix can still be submitted.
        hideLoadingDialog();
        ToastUtils.show(this, msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map saves its state before the base class writes the bundle.
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null)
            mMapView.onDestroy();
        try {
            // The cache directory is deleted recursively and then recreated empty.
            File cacheFile = new File(ApplicationHelper.getInstance().getCameraCacheDir());
            deleteRecursively(cacheFile);
            cacheFile.mkdirs();
            if (mUploadManger != null) {
                Set<Map.Entry<PicBean, UpLoadManager.Loader>> entries = mUploadManger.getMap().entrySet();
                if (entries != null && !entries.isEmpty()) {
                    for (Map.Entry<PicBean, UpLoadManager.Loader> entry : entries) {
                        // Cancels each loader's handle where one exists, so in-flight uploads stop
                        // when the screen goes away.
                        if (entry != null && entry.getValue() != null && entry.getValue().getHandle() != null)
                            entry.getValue().getHandle().cancel(true);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first, children before the parent, because File.delete removes only empty
     * directories. listFiles returns null for a plain file, which is then deleted directly. Return
     * values are ignored.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * Starts the screen without requesting a result.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, LocationUpActivity.class);
        context.startActivity(intent);
    }
}
