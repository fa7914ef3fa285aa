/*
 * A bottom-anchored dialog for picking a province, city and area on three linked wheels, or, in a
 * second mode, one string from a single wheel. In place mode the constructor calls initDialog.
 * That method either binds a province list it was given, or fetches the list from CUSTOMER_PLACE,
 * caches it in PlaceModel and then binds it. bindData fills the province wheel, and each province
 * change cascades into rebuilt city and area wheels; scrolling flags hold that cascade back until
 * a scroll finishes. OK reports the three selected objects and their wheel positions to
 * onAreaChangeListener. In string mode, initData reuses the city wheel alone and OK reports the
 * chosen string to onDateListener.
 */
package com.eldatia.oa.module.customer.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.R;
import com.eldatia.oa.module.customer.PlaceModel;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.customer.PlaceInfoBean;
import com.torsanix.ui.loadingindicatorview.AVLoadingIndicatorView;
import com.torsanix.ui.wheel.AbstractWheel;
import com.torsanix.ui.wheel.OnWheelChangedListener;
import com.torsanix.ui.wheel.OnWheelScrollListener;
import com.torsanix.ui.wheel.adapters.AbstractWheelTextAdapter;
import com.torsanix.utils.LogUtil;
import com.torsanix.utils.ext.ListUtils;
import com.torsanix.utils.ext.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class AreaSelectDialog extends Dialog {

    private AbstractWheel mProvinceWheel;
    private AbstractWheel mCityWheel;
    private AbstractWheel mAreaWheel;
    /**
     * Receives the place selection in three-wheel mode; it is not set in string mode.
     */
    private onAreaChangeListener mCallBack;
    /**
     * Receives the picked string in string mode; only the four-argument constructor sets it.
     */
    private onDateListener mDateBack;
    /**
     * Created in initDialog; it holds the fetched province tree so that bindData can read it back
     * while mProvinceList is still empty.
     */
    private PlaceModel placeModel;
    /**
     * Province tree behind the province wheel: each province's children are cities, and each
     * city's children are areas. It is replaced by the constructor argument, and bindData fills it
     * from the PlaceModel cache when it is empty.
     */
    private List<PlaceInfoBean.ProvinceInfo> mProvinceList = new ArrayList<>();
    private PlaceInfoBean placeInfoBean;
    /**
     * Default wheel positions applied by bindData. A defProvince of -1 selects the first province
     * and city instead; the three-argument constructor leaves all three at 0.
     */
    private int defProvince;
    private int defcity;
    private int defArea;
    private AreasAdapter mAreaAdapter;
    private CityAdapter mCityAdapter;
    private ProvincesAdapter mProvinceAdapter;
    private DateAdapter mDateAdapter;
    /**
     * True while the province wheel scrolls. While it is true, the change listener's cascade is
     * suppressed, so the city and area wheels are rebuilt once, when the scroll finishes.
     */
    private boolean isProvinceScrolling = false;
    /**
     * The same flag for the city wheel; the city wheel's scroll-finished handler also skips its
     * update while the province wheel is still scrolling.
     */
    private boolean isCityScrolling = false;
    private AVLoadingIndicatorView mLoadingView;
    public String mProvinceCode = "";
    public String mCityCode = "";
    public String mAreaCode = "";
    /**
     * Strings shown in string mode, one per row of the city wheel; OK reads the row at the wheel's
     * current item.
     */
    private List<String> mData = new ArrayList<>();
    private String mCurrentItem;

    /**
     * Place mode without explicit defaults: the default positions stay 0, so bindData takes its
     * defProvince != -1 branch and selects the first province, city and area.
     */
    public AreaSelectDialog(Context context, final List<PlaceInfoBean.ProvinceInfo> provinceList,
                            onAreaChangeListener listener) {
        super(context, R.style.CitySelectDialogStyle);
        this.mCallBack = listener;
        mProvinceList = provinceList;
        initDialog();
    }

    /**
     * String-mode setup. It reuses the dialog layout, shows mData on the middle wheel and starts
     * at row 0.
     */
    private void initData() {
        setContentView(R.layout.dialog_area_choose);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = UIHelper.getDisplayWidth();
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);

        mAreaWheel = (AbstractWheel) findViewById(R.id.wheel_area);
        mProvinceWheel = (AbstractWheel) findViewById(R.id.wheel_province);
        // Only the middle wheel stays visible, so the dialog shows a single column of strings.
        mAreaWheel.setVisibility(View.GONE);
        mProvinceWheel.setVisibility(View.GONE);
        mCityWheel = (AbstractWheel) findViewById(R.id.wheel_city);
        findViewById(R.id.tvok_dg_areachose).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The chosen string is mData at the city wheel's position; the dialog closes
                // whether or not a listener is set.
                if (null != mDateBack) {
                    mDateBack.onDateSet(mData.get(mCityWheel.getCurrentItem()));
                }
                dismiss();
            }
        });
        findViewById(R.id.tvcancel_dg_areachose).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        updateDate(mCityWheel, mData, 0);

    }

    /**
     * Stores new default positions and rebinds. With an empty province list it first fetches the
     * tree from CUSTOMER_PLACE with an empty JSON string body; otherwise it calls bindData
     * directly.
     */
    public void setDefaultSelection(int provincePosition, int cityPosition, int areaPosition) {
        this.defArea = areaPosition;
        this.defcity = cityPosition;
        this.defProvince = provincePosition;

        if (ListUtils.isEmpty(mProvinceList)) {
            // mLoadingView is assigned only in initDialog, so this path relies on the dialog
            // having been built in place mode.
            mLoadingView.setVisibility(View.VISIBLE);
            Map<String, Object> data = new HashMap<>();
            OkRestUtils.postJsonString(getContext(), OAInterfaceValues.Customer.CUSTOMER_PLACE, "",
                    new GenericsV2Callback<List<PlaceInfoBean.ProvinceInfo>>() {
                        @Override
                        public void onError(Call call, ErrorEntity throwable, int id) {
                            mLoadingView.setVisibility(View.GONE);
                            ToastUtils.show(getContext(), throwable.getMessage());
                            LogUtil.d("TAG", throwable.toString());
                            dismiss();
                        }

                        @Override
                        public void onSuccess(Result<List<PlaceInfoBean.ProvinceInfo>> response, int id) {
                            if (response != null) {
                                LogUtil.d("TAG", "返回的是多少" + String.valueOf(response.getData()));
                                placeInfoBean = new PlaceInfoBean();
                                placeInfoBean.setData(response.getData());
                                // This follows the same order as getProvinceCityInfo: the cache
                                // must be filled before bindData reads it back into the
                                // still-empty mProvinceList.
                                placeModel.cacheCities(placeInfoBean);
                                bindData();
                            }
                        }
                    });
        } else {
            bindData();
        }
    }

    /**
     * Place-mode setup shared by two constructors. It sets a full-width, content-height window
     * anchored to the bottom, wires OK and cancel, and then loads or binds the province tree.
     */
    private void initDialog() {
        placeModel = new PlaceModel();
        setContentView(R.layout.dialog_area_choose);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = UIHelper.getDisplayWidth();
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        //dialog加载数据省份直辖市数据
        mLoadingView = findViewById(R.id.img_loading);
        mAreaWheel = findViewById(R.id.wheel_area);
        mProvinceWheel = findViewById(R.id.wheel_province);
        mCityWheel = findViewById(R.id.wheel_city);
        findViewById(R.id.tvok_dg_areachose).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // All three objects are resolved from the current wheel positions. If any lookup
                // fails, for example when an area list is shorter than the area wheel position or
                // the callback is null, the exception is printed, the callback is skipped and the
                // dialog still closes.
                try {
                    mCallBack.onPlaceSet(
                            mProvinceList.get(mProvinceWheel.getCurrentItem()),
                            mProvinceList.get(mProvinceWheel.getCurrentItem()).getChildren().get(mCityWheel.getCurrentItem()),
                            mProvinceList.get(mProvinceWheel.getCurrentItem()).getChildren().get(mCityWheel.getCurrentItem()).getChildren().get(mAreaWheel.getCurrentItem()),
                            mProvinceWheel.getCurrentItem(), mCityWheel.getCurrentItem(), mAreaWheel.getCurrentItem());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dismiss();
            }
        });
        findViewById(R.id.tvcancel_dg_areachose).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getProvinceCityInfo();
    }

    /**
     * Rebuilds the city wheel with a fresh adapter over data and selects index. It then registers
     * listeners that make the area wheel follow the city wheel.
     */
    private void updateCities(AbstractWheel wheel, final List<PlaceInfoBean.CityInfo> data, int index) {
        mCityAdapter = new CityAdapter(getContext(), data);
        mCityAdapter.setItemResource(R.layout.item_arealist);
        mCityAdapter.setItemTextResource(R.id.tv_item_arealist);
        wheel.setViewAdapter(mCityAdapter);
        wheel.setCurrentItem(index);
        mCityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {

                // A change that happens while the city wheel is not scrolling rebuilds the areas
                // of the new city at once, taking the province from the province wheel's current
                // item.
                if (!isCityScrolling) {
               updateAreas(mAreaWheel, mProvinceList.get(mProvinceWheel.getCurrentItem()).getChildren().get(newValue).getChildren(), 0);
                }
            }
        });
        mCityWheel.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
                isCityScrolling = true;
            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                isCityScrolling = false;
                // Areas are rebuilt only once the province wheel has also settled, and only when
                // the city position lies within the current province's city list. The position can
                // outlast a switch to a province with fewer cities: position 5 under a province
                // with 4 cities is skipped.
                if (!isProvinceScrolling) {
                    if(mCityWheel.getCurrentItem() < mProvinceList.get(mProvinceWheel.getCurrentItem()).getChildren().size()){
                    updateAreas(mAreaWheel, mProvinceList.get(mProvinceWheel.getCurrentItem()).getChildren().
                            get(mCityWheel.getCurrentItem()).getChildren(),0);
                    }
                }
            }
        });
    }

    /**
     * Replaces the area wheel's adapter with one over areadata and selects index. No listeners are
     * attached, because no other wheel depends on the area wheel.
     */
    private void updateAreas(AbstractWheel wheel, final List<PlaceInfoBean.AreaInfo> areadata,int index) {
        mAreaAdapter = new AreasAdapter(getContext(), areadata);
        mAreaAdapter.setItemResource(R.layout.item_arealist);
        mAreaAdapter.setItemTextResource(R.id.tv_item_arealist);
        wheel.setViewAdapter(mAreaAdapter);
        wheel.setCurrentItem(index);
    }

    /**
     * String-mode counterpart of updateAreas; it uses DateAdapter, which has larger text.
     */
    private void updateDate(AbstractWheel wheel, final List<String> data, int index) {
        mDateAdapter = new DateAdapter(getContext(), data);
        mDateAdapter.setItemResource(R.layout.item_arealist);
        mDateAdapter.setItemTextResource(R.id.tv_item_arealist);
        wheel.setViewAdapter(mDateAdapter);
        wheel.setCurrentItem(index);
    }

    /**
     * 绑定dialog数据
     */
    private void bindData() {
        // When the data came through a fetch, mProvinceList is still empty and the tree is taken
        // from the PlaceModel cache. If the cache is null, the list stays as it was.
        if (ListUtils.isEmpty(mProvinceList)) {
            PlaceInfoBean cities = placeModel.getCacheCities();
            if (cities != null) {
                mProvinceList = cities.getData();
            }
        }
        mLoadingView.setVisibility(View.GONE);
        // ProvincesAdapter reads mProvinceList on every call, so the wheel shows the list assigned
        // just above.
        mProvinceAdapter = new ProvincesAdapter(getContext());
        mProvinceAdapter.setItemResource(R.layout.item_arealist);
        mProvinceAdapter.setItemTextResource(R.id.tv_item_arealist);
        mProvinceWheel.setViewAdapter(mProvinceAdapter);

        mProvinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // Outside a province scroll the cascade runs immediately: the cities of the new
                // province at row 0, then the areas of that province's first city. A province with
                // no cities makes get(0) throw; the exception is caught and printed, and the area
                // wheel is left unchanged.
                if (!isProvinceScrolling) {
                    try {
                        updateCities(mCityWheel, mProvinceList.get(newValue).getChildren(), 0);
                        updateAreas(mAreaWheel, mProvinceList.get(mProvinceWheel.getCurrentItem()).getChildren().get(0).getChildren(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        mProvinceWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
                isProvinceScrolling = true;
            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                isProvinceScrolling = false;
                // When a province scroll ends, the cascade is posted to run 100 ms later on the
                // wheel. It reads the province wheel's position at that later time, not at the
                // moment the scroll ended.
                mProvinceWheel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            updateCities(mCityWheel, mProvinceList.get(mProvinceWheel.getCurrentItem()).getChildren(), 0);

                            updateAreas(mAreaWheel, mProvinceList.get(mProvinceWheel.getCurrentItem()
                                    ).getChildren().get(0).getChildren(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 100);

            }
        });


        // With defaults, the province wheel is set first, and the city and area wheels are rebuilt
        // afterwards with defcity and defArea. Each step runs only when the previous index lies
        // within its list. Example: with three provinces, a defProvince of 3 fails the size check,
        // so only the province wheel is set and the city and area wheels stay unbuilt.
        if (defProvince != -1) {
            mProvinceWheel.setCurrentItem(defProvince);
            if (mProvinceList.size() > defProvince) {
                updateCities(mCityWheel, mProvinceList.get(defProvince).getChildren(), defcity);
                if (mProvinceList.get(defProvince).getChildren().size() > defcity) {
                    updateAreas(mAreaWheel, mProvinceList.get(defProvince).getChildren().get(defcity).getChildren(), defArea);
                }
            }
        } else {
            // Without defaults (-1), the first province's cities and its first city's areas are
            // shown; empty lists raise exceptions that are caught and printed.
            try {
                updateCities(mCityWheel, mProvinceList.get(0).getChildren(), 0);
                updateAreas(mAreaWheel, mProvinceList.get(mProvinceWheel.getCurrentItem()).getChildren().get(0).getChildren(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /***
     * 得到城市数据
     */
    private void getProvinceCityInfo() {
        //首先判断一下数据传过来没有，没有但加载数据
        if (ListUtils.isEmpty(mProvinceList)) {
            // Loading path: shows the indicator and posts an empty JSON map to CUSTOMER_PLACE. The
            // wheels are bound only after the response arrives.
            mLoadingView.setVisibility(View.VISIBLE);
            ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<>();
            OkRestUtils.postJson(getContext(),
                    OAInterfaceValues.Customer.CUSTOMER_PLACE,
                    data, new GenericsV2Callback<List<PlaceInfoBean.ProvinceInfo>>() {
                        @Override
                        public void onError(Call call, ErrorEntity throwable, int id) {
                            // A failed request hides the indicator, shows the error message and
                            // closes the dialog without binding any wheel.
                            mLoadingView.setVisibility(View.GONE);
                            ToastUtils.show(getContext(),throwable.getMessage());
                            dismiss();
                        }

                        @Override
                        public void onSuccess(Result<List<PlaceInfoBean.ProvinceInfo>> response, int id) {
                            if (response != null) {
                                List<PlaceInfoBean.ProvinceInfo> data = response.getData() ;
                                placeInfoBean = new PlaceInfoBean();
                                placeInfoBean.setData(data);
                                // cacheCities must come before bindData, because mProvinceList is
                                // still empty here and bindData fills it from that cache.
                                placeModel.cacheCities(placeInfoBean);
                                bindData();
                            }
                        }
                    });
        } else {
            bindData();
        }
    }

    /**
     * Wheel adapter over the mProvinceList field itself, so item counts and names follow any
     * reassignment of that field.
     */
    private class ProvincesAdapter extends AbstractWheelTextAdapter{

        protected ProvincesAdapter(Context context) {
            super(context);
            setTextTypeface(Typeface.SANS_SERIF);
            setTextSize(UIHelper.px2sp(28));
        }

        @Override
        public int getItemsCount() {
            return mProvinceList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return mProvinceList.get(index).getName();
        }
    }


    /**
     * Holds the city list of one province; a new instance is created each time the city wheel is
     * rebuilt.
     */
    private class CityAdapter extends AbstractWheelTextAdapter {
        private List<PlaceInfoBean.CityInfo> citydata = new ArrayList<>();

        protected CityAdapter(Context context, List<PlaceInfoBean.CityInfo> citydata) {
            super(context);
            setTextTypeface(Typeface.SANS_SERIF);
            setTextSize(UIHelper.px2sp(28));
            this.citydata = citydata;
        }

        @Override
        public int getItemsCount() {
            return citydata.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return citydata.get(index).getName();
        }

    }

    /**
     * Works like CityAdapter, but over one city's areas; the list field has the same name,
     * citydata.
     */
    private class AreasAdapter extends AbstractWheelTextAdapter {
        private List<PlaceInfoBean.AreaInfo> citydata=new ArrayList<>();

        protected AreasAdapter(Context context, List<PlaceInfoBean.AreaInfo> citydata) {
            super(context);
            setTextTypeface(Typeface.SANS_SERIF);
            setTextSize(UIHelper.px2sp(28));
            this.citydata = citydata;
        }

        @Override
        public int getItemsCount() {
            return citydata.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return citydata.get(index).getName();
        }

    }

    /**
     * Plain string adapter for string mode; its text size is px2sp(32), against 28 for the place
     * wheels.
     */
    private class DateAdapter extends AbstractWheelTextAdapter {
        private List<String> date = new ArrayList<>();

        protected DateAdapter(Context context, List<String> date) {
            super(context);
            setTextTypeface(Typeface.SANS_SERIF);
            setTextSize(UIHelper.px2sp(32));
            this.date = date;
        }

        @Override
        public int getItemsCount() {
            return date.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return date.get(index);
        }

    }

    /**
     * Receives the selected province, city and area together with their wheel positions. The
     * positions match the six-argument constructor's defaults, so the dialog can be reopened at
     * the same place.
     */
    public interface onAreaChangeListener {
        void onPlaceSet(PlaceInfoBean.ProvinceInfo provinceBean, PlaceInfoBean.CityInfo cityBean, PlaceInfoBean.AreaInfo areaInfo, int defProvince, int defcity, int defArea);
    }

    /**
     * Receives the string at the city wheel's position when OK is pressed in string mode.
     */
    public interface onDateListener {
        void onDateSet(String currentItem);
    }

    /**
     * String-mode constructor. initData shows date on the city wheel and selects row 0.
     */
    public AreaSelectDialog(Context context, String currentItem, List<String> date, onDateListener mCallBack) {
        super(context, R.style.CitySelectDialogStyle);
        this.mDateBack = mCallBack;
        this.mData = date;
        this.mCurrentItem = currentItem;
        initData();
    }



    /**
     * Place mode with explicit default positions; pass a defProvince of -1 to start at the first
     * province and city instead.
     */
    public AreaSelectDialog(Context context, int defProvince, int defcity, int defArea, List<PlaceInfoBean.ProvinceInfo> mProvinceList, onAreaChangeListener mCallBack) {
        super(context, R.style.CitySelectDialogStyle);
        this.mCallBack = mCallBack;
        this.defArea = defArea;
        this.defcity = defcity;
        this.defProvince = defProvince;
        this.mProvinceList = mProvinceList;
        initDialog();
    }
}
