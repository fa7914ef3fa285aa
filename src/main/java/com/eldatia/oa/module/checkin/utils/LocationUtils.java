/*
 * Wraps the AMap location client behind a lazily created singleton for single high-accuracy fixes
 * that include an address. startLocation discards any old client, builds a new one with the
 * default options and registers the shared listener. The listener sends a fix with error code 0 to
 * the last registered callback. Otherwise it turns the error code into a message, logs it to Umeng
 * and reports it through onLocationError. setRunInBackground needs a client, so it must follow
 * startLocation. A static haversine helper gives distances between points.
 */
package com.eldatia.oa.module.checkin.utils;

import android.app.Notification;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.umeng.umcrash.UMCrash;
import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.utils.TimeUtils;
import com.torsanix.utils.LogUtil;

public class LocationUtils {

    private static LocationUtils instance;
    private final String TAG = LocationUtils.class.getSimpleName();

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;

    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null location is dropped, and no callback fires.
            if (null == aMapLocation) {
                return;
            }

            if (aMapLocation
                    .getErrorCode() == 0) {
                LogUtil.d("-->zdl_loc", TimeUtils.getCurTimeString());
                LogUtil.d("zdl_loc", aMapLocation.getAddress() + "->" + aMapLocation.getPoiName());
                mLocationCallback.onLocationCallback(aMapLocation);
            } else {
                // Any code the switch does not list keeps the SDK's location detail as its
                // message.
                String errText = aMapLocation.getLocationDetail();

                int errorType = aMapLocation.getErrorCode();
                switch (errorType) {
                    case 2:
                        errText = "定位失败，由于仅扫描到单个wifi，且没有基站信息";
                        break;
                    case 3:
                        errText = "定位失败，获取到的请求参数为空，可能获取过程中出现异常";
                        break;
                    case 4:
                        errText = "定位失败，请检查设备网络是否通畅";
                        break;
                    case 6:
                        errText = "定位服务返回定位失败:" + aMapLocation.getLocationDetail();
                        break;
                    case 9:
                    case 7:
                        errText = "定位初始化时出现异常，请重新定位";
                        break;
                    case 12:
                        errText = "定位失败，请在设备的设置中开启app的定位权限";
                        break;
                    case 13:
                        errText = "定位失败，建议开启设备的WIFI模块，并将设备中插入一张可以正常工作的SIM卡，或者检查GPS是否开启；如果以上都内容都确认无误，请您检查App是否被授予定位权限";
                        break;
                    case 11:
                        errText = "定位失败，请检查是否安装SIM卡，设备很有可能连入了伪基站网络";
                        break;
                    case 14:
                        errText = "定位失败，建议持设备到相对开阔的露天场所再次尝试";
                        break;
                }

                // The logged text appends the location detail after the message, so for code 6 the
                // detail appears twice.
                UMCrash.generateCustomLog("errorType=" + errorType + "，message=" + errText + aMapLocation.getLocationDetail(), "UmengException");
                mLocationCallback.onLocationError(errText);
            }
        }
    };

    //定位结果回调
    private LocationCallbackV2 mLocationCallback;

    public void startLocation(LocationCallbackV2 locationCallback) {
        // Each call destroys any previous client and creates a new one, so options and listener are
        // set again every time.
        destroyLocation();
        initLocation();
        // Only one callback is held, so a later startLocation replaces it and an earlier caller
        // gets no further results. It is assigned before the client starts, so the listener has a
        // target when the first fix arrives.
        mLocationCallback = locationCallback;
        mLocationClient.setLocationListener(locationListener);
        mLocationClient.startLocation();
        LogUtil.d("zdl_loc", TimeUtils.getCurTimeString());
        LogUtil.e("wwx", "hashCode = " + mLocationClient.hashCode());
    }

    public void setRunInBackground(Notification notification) {
        // This needs a client from startLocation, because mLocationClient is null before the first
        // start and after destroyLocation.
        mLocationClient.enableBackgroundLocation(2001, notification);
        LogUtil.e("wwx", "hashCode = " + mLocationClient.hashCode());
    }

    public void stopLocation() {
        if (null != mLocationClient) {
            // The client is stopped and destroyed, but the field keeps its reference, so
            // mLocationClient is not null afterwards.
            mLocationClient.disableBackgroundLocation(true);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    public void destroyLocation() {
        if (null != mLocationClient) {
            // Nulling the field lets initLocation build a fresh client and makes repeated calls do
            // nothing.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    private void initLocation() {
        //初始化定位
        try {
            mLocationClient = new AMapLocationClient(ApplicationHelper.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位参数
        mLocationClient.setLocationOption(getDefaultOption());
    }


    public static LocationUtils getInstance() {
        // Creation is synchronized on the class, so concurrent first calls share one instance, and
        // the read after the block returns that same object.
        synchronized (LocationUtils.class) {
            if (instance == null) {
                instance = new LocationUtils();
            }
        }
        return instance;
    }


    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度

        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(20000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//设置是否单次定位
        mOption.setOnceLocationLatest(true);//设置是否等待wifi刷新
        // setLocationProtocol is static, so it sets the protocol on the option class as a whole
        // rather than only on mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setLocationCacheEnable(false); //设置是否使用缓存定位
        return mOption;
    }


    public interface LocationCallbackV2 {
        void onLocationCallback(AMapLocation aMapLocation);

        void onLocationError(String error);
    }

    /**
     * 计算两点之间真实距离
     *
     * @param lon1
     * @param lat1
     * @param lon2
     * @param lat2
     */
    public static double getDistance(double lon1, double lat1, double lon2,
                                     double lat2) {
        // Uses the haversine formula with the equatorial radius in metres, and takes longitude
        // before latitude. For example, (lon 0, lat 0) to (lon 1, lat 0) gives a = 0 and b ≈
        // 0.0174533 rad, so s ≈ 0.0174533, and times 6378137 that is ≈ 111319.4908 m.
        double EARTH_RADIUS = 6378137.0;

        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lon1) - rad(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places by multiplying by 10000, rounding to a long and dividing
        // back, so 111319.49079 becomes 111319.4908.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    private static double rad(double d) {
        // Converts degrees to radians, so 180 becomes π.
        return d * Math.PI / 180.0;
    }
}
