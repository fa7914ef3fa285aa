/*
 * Stand-in for AMap's search SDK (com.amap.api.services): the address at a point, with the places
 * around it, nearest first.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final String province;
    private String city;
    private final List<PoiItem> pois;

    RegeocodeAddress(String province, String city, List<PoiItem> pois) {
        this.province = province;
        this.city = city;
        this.pois = pois;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
