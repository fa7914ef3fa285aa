/*
 * Stand-in for AMap's MyLocationStyle: how "my location" is drawn (kept; nothing is drawn).
 */
package com.amap.api.maps.model;

public final class MyLocationStyle {
    private BitmapDescriptor mIcon;
    private float mStrokeWidth;
    private int mStrokeColor;
    private int mRadiusFillColor;
    private int mType;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        mRadiusFillColor = color;
        return this;
    }

    /**
     * Unlike the library, this stub has no constants for the type numbers, so callers pass raw
     * ints.
     */
    public MyLocationStyle myLocationType(int type) {
        mType = type;
        return this;
    }
}
