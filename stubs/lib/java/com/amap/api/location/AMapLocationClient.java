/*
 * Stand-in for AMap's AMapLocationClient (the map vendor's location device and service): the app
 * reports that the privacy policy was shown and agreed to before any location is asked for. A
 * started client reports, on the main looper, the position that the system properties give:
 * "amap.location" = "latitude,longitude", with "amap.location.address", ".city", ".province" and
 * ".poi" for the reverse-geocoded address. Without the privacy agreement it reports error code 9,
 * without a location permission code 12, without the setting code 13. A once-only client reports
 * one result; otherwise one every interval until stopped.
 */
package com.amap.api.location;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    static volatile boolean sPrivacyShown;
    static volatile boolean sPrivacyAgreed;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        sPrivacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        sPrivacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mStarted = true;
        mHandler.removeCallbacks(mReport);
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted || mListener == null) {
                return;
            }
            if (mOption.isOnceLocation()) {
                mStarted = false;
            } else {
                mHandler.postDelayed(this, mOption.getInterval());
            }
            mListener.onLocationChanged(locate());
        }
    };

    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        String fix = System.getProperty("amap.location");
        if (!sPrivacyShown || !sPrivacyAgreed) {
            location.setErrorCode(9, "privacy policy not agreed");
        } else if (mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            location.setErrorCode(12, "no location permission");
        } else if (fix == null || fix.split(",").length != 2) {
            location.setErrorCode(13, "no position available");
        } else {
            String[] parts = fix.split(",");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setTime(System.currentTimeMillis());
            if (mOption.isNeedAddress()) {
                location.setAddress(System.getProperty("amap.location.address", ""));
                location.setCity(System.getProperty("amap.location.city", ""));
                location.setProvince(System.getProperty("amap.location.province", ""));
                location.setPoiName(System.getProperty("amap.location.poi", ""));
            }
        }
        return location;
    }
}
