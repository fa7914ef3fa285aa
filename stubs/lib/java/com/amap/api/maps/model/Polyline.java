/*
 * Stand-in for AMap's Polyline: a line on the map.
 */
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {
    private final PolylineOptions mOptions;

    public Polyline(PolylineOptions options) {
        mOptions = options;
    }

    public List<LatLng> getPoints() {
        return mOptions.mPoints;
    }
}
