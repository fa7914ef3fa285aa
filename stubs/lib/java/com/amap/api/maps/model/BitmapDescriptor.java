/*
 * Stand-in for AMap's BitmapDescriptor: a marker icon, kept as the drawable resource or the view
 * it was made from (the stand-in renders nothing).
 */
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptor {
    final int mResourceId;
    final View mView;

    BitmapDescriptor(int resourceId, View view) {
        mResourceId = resourceId;
        mView = view;
    }
}
