/*
 * Stand-in for AMap's search SDK (com.amap.api.services): an address to geocode, within a city.
 */
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
