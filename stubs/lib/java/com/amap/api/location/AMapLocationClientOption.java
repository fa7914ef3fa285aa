/*
 * Stand-in for AMap's AMapLocationClientOption: the options of AMapLocationClient. Only once-only
 * location, the interval and whether an address is wanted change what the stand-in reports.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {Battery_Saving, Device_Sensors, Hight_Accuracy}

    public enum AMapLocationProtocol {HTTP, HTTPS}

    private static AMapLocationProtocol sProtocol = AMapLocationProtocol.HTTP;
    /**
     * The mode, GPS-first, latest-once, sensor, cache, timeout and protocol values are stored but
     * never read in this stub, so they change nothing here, unlike in the SDK.
     */
    private AMapLocationMode mMode = AMapLocationMode.Hight_Accuracy;
    private boolean mOnceLocation;
    private boolean mOnceLocationLatest;
    private boolean mNeedAddress = true;
    private boolean mGpsFirst;
    private boolean mSensorEnable;
    private boolean mLocationCacheEnable = true;
    private long mInterval = 2000;
    private long mHttpTimeOut = 30000;

    public static void setLocationProtocol(AMapLocationProtocol protocol) {
        sProtocol = protocol;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        mMode = mode;
        return this;
    }

    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        mGpsFirst = gpsFirst;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        mHttpTimeOut = httpTimeOut;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        mInterval = interval;
        return this;
    }

    /**
     * This getter is package-private in this stub; the SDK's getters are public.
     */
    long getInterval() {
        return mInterval;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
        return this;
    }

    boolean isNeedAddress() {
        return mNeedAddress;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        mOnceLocation = onceLocation;
        return this;
    }

    boolean isOnceLocation() {
        return mOnceLocation;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
        mOnceLocationLatest = onceLocationLatest;
        return this;
    }

    public AMapLocationClientOption setSensorEnable(boolean sensorEnable) {
        mSensorEnable = sensorEnable;
        return this;
    }

    public AMapLocationClientOption setLocationCacheEnable(boolean locationCacheEnable) {
        mLocationCacheEnable = locationCacheEnable;
        return this;
    }
}
