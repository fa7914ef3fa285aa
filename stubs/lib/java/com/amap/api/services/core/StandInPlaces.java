/*
 * Stand-in for AMap's search SDK (com.amap.api.services): the places its searches answer from, read
 * from a tab-separated file (name, address, latitude, longitude, province, city, district, adcode).
 * The setting -Damap.places=<file> names it; by default stubs/amap-places.tsv of the working folder.
 * Answers are posted to the main looper, as the SDK calls its listeners back on the main thread.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class StandInPlaces {
    public static final class Place {
        public String name, address, province, city, district, adcode;
        public LatLonPoint point;

        public PoiItem toPoi() {
            return new PoiItem(name, address, point, province, city, district);
        }

        /** True when no city is given or it names this place's city (or province), by name or adcode. */
        public boolean inCity(String c) {
            return c == null || c.isEmpty() || city.startsWith(c) || province.startsWith(c) || adcode.startsWith(c);
        }

        /** The name or the address holds the key, or the key (a full address) holds the name. */
        public boolean matches(String key) {
            return key != null && !key.isEmpty() && (name.contains(key) || address.contains(key) || key.contains(name));
        }
    }

    private static List<Place> sPlaces;

    public static synchronized List<Place> all() {
        if (sPlaces == null) {
            List<Place> list = new ArrayList<>();
            try {
                for (String line : Files.readAllLines(Paths.get(System.getProperty("amap.places", "stubs/amap-places.tsv")), StandardCharsets.UTF_8)) {
                    String[] f = line.split("\t");
                    if (line.startsWith("#") || f.length < 8) continue;
                    Place p = new Place();
                    p.name = f[0];
                    p.address = f[1];
                    p.point = new LatLonPoint(Double.parseDouble(f[2]), Double.parseDouble(f[3]));
                    p.province = f[4];
                    p.city = f[5];
                    p.district = f[6];
                    p.adcode = f[7];
                    list.add(p);
                }
            } catch (Exception e) {
                // no file: every search answers empty
            }
            sPlaces = list;
        }
        return sPlaces;
    }

    /** Metres between two points (haversine). */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double r = 6378137, dLat = Math.toRadians(b.getLatitude() - a.getLatitude()), dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    /** All places, nearest to the point first. */
    public static List<Place> nearest(LatLonPoint point) {
        List<Place> list = new ArrayList<>(all());
        list.sort(Comparator.comparingDouble(p -> distance(point, p.point)));
        return list;
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
