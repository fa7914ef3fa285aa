/*
 * Holds one day's check-in rule as a tree. Top-level public fields give the day and which punch
 * methods apply. Two lists follow: the places where a punch is allowed, and the work periods, each
 * with a start punch and an end punch.
 */
package com.torsanix.model.interface_entity;

import com.torsanix.model.basic_entity.ThreeItemEntity2;

import java.util.List;

/**
 * Today's shift and check-in rule: the punches of each work period and the places where a punch
 * counts.
 */
public class CheckInBean {
    /**
     * The outer fields and those of TimeListBean are public and read directly, while
     * LocationListBean hides its fields behind accessors.
     */
    public ThreeItemEntity2 week;
    public String date;
    public String teamName;
    public ThreeItemEntity2 isMachine;
    public ThreeItemEntity2 isPhone;
    public ThreeItemEntity2 isLocation;
    /**
     * Either list may be null or empty when the reply does not carry it, so callers must check
     * before iterating.
     */
    public List<LocationListBean> locationList;
    public List<TimeListBean> timeList;

    public static class LocationListBean {
        /**
         * Coordinates are kept as strings. Code comparing them with a device location must parse
         * them first, and a malformed value fails there, not here.
         */
        private String longitude;
        private String latitude;
        /**
         * distance is a double with no unit stated in this class. An unset value reads 0.0.
         */
        private double distance;
        private String addressName;

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }
    }

    public static class TimeListBean {
        /**
         * Each period pairs a scheduled time with a recorded time for both its start and its end.
         * Every time is a string, left null when the reply lacks it.
         */
        public String startTime;
        public String endTime;
        public String startRecordTime;
        public String endRecordTime;
        /**
         * Name, check type and place come in start and end pairs, so both sides of a period are
         * read the same way.
         */
        public ThreeItemEntity2 startName;
        public ThreeItemEntity2 endName;
        public ThreeItemEntity2 startCheckType;
        public ThreeItemEntity2 endCheckType;
        public String startCheckPlace;
        public String endCheckPlace;
    }
}
