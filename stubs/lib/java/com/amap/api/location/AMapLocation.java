/*
 * Stand-in for AMap's AMapLocation (the map vendor's location result): an android.location.Location
 * with the reverse-geocoded address and the error code (0 = a fix) that AMapLocationClient fills.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int mErrorCode;
    private String mLocationDetail = "";
    private String mAddress = "";
    private String mCity = "";
    private String mProvince = "";
    private String mPoiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /**
     * This setter is package-private in this stub and also sets the detail text; the SDK's
     * setErrorCode is public and takes the code alone.
     */
    void setErrorCode(int code, String detail) {
        mErrorCode = code;
        mLocationDetail = detail;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getLocationDetail() {
        return mLocationDetail;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getPoiName() {
        return mPoiName;
    }

    public void setPoiName(String poiName) {
        mPoiName = poiName;
    }
}
