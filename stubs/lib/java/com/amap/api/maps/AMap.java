/*
 * Stand-in for AMap's AMap (the map vendor's map object): keeps the camera, markers, polylines,
 * the info window adapter, the location source and the listeners the code sets. A camera move
 * calls the camera-change listener; a location source is activated while "my location" is on.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnCameraChangeListener mCameraListener;
    private OnMapLoadedListener mLoadedListener;
    private InfoWindowAdapter mInfoWindowAdapter;
    private View mInfoWindow;
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private boolean mLocationActive;
    private MyLocationStyle mMyLocationStyle;
    private Location mMyLocation;

    AMap(MapView view) {
        mView = view;
    }

    void loaded() {
        if (mLoadedListener != null) {
            mLoadedListener.onMapLoaded();
        }
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mLoadedListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public void moveCamera(CameraUpdate update) {
        final CameraPosition position = update.apply(mCamera);
        mCamera = position;
        // Each move gives exactly one onCameraChange and one onCameraChangeFinish with the new
        // position, posted to the main looper; the SDK may report onCameraChange several times
        // while a move runs.
        mHandler.post(() -> {
            if (mCameraListener != null) {
                mCameraListener.onCameraChange(position);
                mCameraListener.onCameraChangeFinish(position);
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        return marker;
    }

    /**
     * Every added marker is returned, whatever the camera shows; the SDK returns only the markers
     * on the visible screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(mMarkers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        mPolylines.add(polyline);
        return polyline;
    }

    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
        showInfoWindow(null);
    }

    /**
     * Shows the info window of a marker (null hides it), built by the adapter the code set.
     */
    public void showInfoWindow(Marker marker) {
        if (mInfoWindow != null) {
            mView.removeView(mInfoWindow);
            mInfoWindow = null;
        }
        if (marker == null || mInfoWindowAdapter == null) {
            return;
        }
        View window = mInfoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            window = mInfoWindowAdapter.getInfoContents(marker);
        }
        if (window != null) {
            mInfoWindow = window;
            mView.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void setLocationSource(LocationSource source) {
        activateLocation(false);
        mLocationSource = source;
        activateLocation(true);
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        activateLocation(enabled);
    }

    /**
     * This stub keeps the style but never reads it; the SDK draws the location marker with it.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    public Location getMyLocation() {
        return mMyLocation;
    }

    void activateLocation(boolean active) {
        active = active && mMyLocationEnabled && mLocationSource != null;
        if (active == mLocationActive || mLocationSource == null) {
            return;
        }
        mLocationActive = active;
        if (active) {
            // The source's updates are only kept for getMyLocation; unlike the SDK, this stub
            // draws no location marker.
            mLocationSource.activate(location -> mMyLocation = location);
        } else {
            mLocationSource.deactivate();
        }
    }
}
