/*
 * Stand-in for AMap's search SDK (com.amap.api.services): a geocoded address.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.StandInPlaces;

public class GeocodeAddress {
    private final StandInPlaces.Place place;

    GeocodeAddress(StandInPlaces.Place place) {
        this.place = place;
    }

    public LatLonPoint getLatLonPoint() {
        return place.point;
    }

    /**
     * The file's raw address column, not the SDK's formatted full address.
     */
    public String getFormatAddress() {
        return place.address;
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getDistrict() {
        return place.district;
    }
}
