/*
 * Stand-in for AMap's MarkerOptions: what a marker is made of.
 */
package com.amap.api.maps.model;

public final class MarkerOptions {
    BitmapDescriptor mIcon;
    LatLng mPosition;
    String mSnippet;
    boolean mDraggable;

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        mSnippet = snippet;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        mDraggable = draggable;
        return this;
    }
}
