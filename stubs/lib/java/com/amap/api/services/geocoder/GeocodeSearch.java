/*
 * Stand-in for AMap's search SDK (com.amap.api.services): geocoding over the places in
 * stubs/amap-places.tsv (see StandInPlaces). A point gets the address of the nearest place and
 * the places of that city, nearest first (at most 20); an address gets the places whose name or
 * address matches it, within the query's city when one is given.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        List<StandInPlaces.Place> near = StandInPlaces.nearest(query.point);
        RegeocodeAddress address = null;
        if (!near.isEmpty()) {
            StandInPlaces.Place first = near.get(0);
            List<PoiItem> pois = new ArrayList<>();
            for (StandInPlaces.Place p : near) {
                if (p.city.equals(first.city) && pois.size() < 20) pois.add(p.toPoi());
            }
            address = new RegeocodeAddress(first.province, first.city, pois);
        }
        RegeocodeResult result = address == null ? null : new RegeocodeResult(address);
        OnGeocodeSearchListener l = listener;
        StandInPlaces.post(() -> l.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> list = new ArrayList<>();
        for (StandInPlaces.Place p : StandInPlaces.all()) {
            if (p.matches(query.locationName) && p.inCity(query.city)) list.add(new GeocodeAddress(p));
        }
        OnGeocodeSearchListener l = listener;
        StandInPlaces.post(() -> l.onGeocodeSearched(new GeocodeResult(list), AMapException.CODE_AMAP_SUCCESS));
    }
}
