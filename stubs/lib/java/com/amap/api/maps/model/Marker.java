/*
 * Stand-in for AMap's Marker: a marker on the map; its info window is shown by the map.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap mMap;
    private final MarkerOptions mOptions;

    public Marker(AMap map, MarkerOptions options) {
        mMap = map;
        mOptions = options;
    }

    public LatLng getPosition() {
        return mOptions.mPosition;
    }

    public String getSnippet() {
        return mOptions.mSnippet;
    }

    public void showInfoWindow() {
        mMap.showInfoWindow(this);
    }
}
