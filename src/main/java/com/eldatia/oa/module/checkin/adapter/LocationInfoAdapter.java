/*
 * Supplies AMap with a custom info window that shows a marker's snippet text in
 * view_location_info, widening the window for long text. getInfoWindow records the marker's
 * position and snippet, then inflates a new view each time. getInfoContents returns null, so
 * content-only customisation is not provided.
 */
package com.eldatia.oa.module.checkin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;

public class LocationInfoAdapter implements AMap.InfoWindowAdapter {
    /**
     * Uses the application context from ApplicationHelper, so inflation does not depend on an
     * activity.
     */
    private Context mContext = ApplicationHelper.getInstance().getContext();
    LatLng latLng;
    String msg;
    TextView mTitle;

    @Override
    public View getInfoWindow(Marker marker) {
        initData(marker);
        return initView();
    }


    private View initView() {
        View infoWindow = LayoutInflater.from(mContext).inflate(R.layout.view_location_info, null);
        // Snippets longer than 14 characters get a width of two thirds of the display and a height
        // of 60dp. The division happens first: width 1000 gives 333 * 2 = 666 px.
        if (msg.length() > 14) {
            infoWindow.setLayoutParams(new ViewGroup.LayoutParams(UIHelper.getDisplayWidth() / 3 * 2, UIHelper.dip2px(60.0F)));
        }
        // Kept as a field but refreshed on each call, so it always points at the most recently
        // built window.
        mTitle = infoWindow.findViewById(R.id.tv_info);
        mTitle.setText(msg);
        return infoWindow;
    }

    private void initData(Marker marker) {
        latLng = marker.getPosition();
        msg = marker.getSnippet();
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
