/*
 * Stand-in for AMap's CameraUpdate: a camera move, either to a position or by a screen offset.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    private final CameraPosition mPosition;
    private final float mScrollX;
    private final float mScrollY;

    CameraUpdate(CameraPosition position, float scrollX, float scrollY) {
        mPosition = position;
        mScrollX = scrollX;
        mScrollY = scrollY;
    }

    /**
     * The camera after this move from the given one. A scroll moves the target by the pixels at
     * the current zoom (256-pixel tiles of a Mercator world), positive y to the south.
     */
    CameraPosition apply(CameraPosition from) {
        if (mPosition != null) {
            return mPosition;
        }
        double latitude = from.target.latitude;
        double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, from.zoom);
        double dLat = -mScrollY * metresPerPixel / 111320.0;
        double dLng = mScrollX * metresPerPixel / (111320.0 * Math.cos(Math.toRadians(latitude)));
        return new CameraPosition(new LatLng(latitude + dLat, from.target.longitude + dLng), from.zoom, from.tilt, from.bearing);
    }
}
