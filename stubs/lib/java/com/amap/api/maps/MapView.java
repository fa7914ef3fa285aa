/*
 * Stand-in for AMap's MapView (the map vendor's renderer): a plain view that draws no tiles. It holds
 * one AMap that keeps what the code gives it; once the view is in a window the map counts as
 * loaded and its load listener is called. A shown info window is the view's child.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap mMap = new AMap(this);
    private boolean mLoaded;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        return mMap;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mLoaded) {
            mLoaded = true;
            post(mMap::loaded);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
        mMap.activateLocation(true);
    }

    public void onPause() {
        mMap.activateLocation(false);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        mMap.activateLocation(false);
    }
}
