/*
 * Holds one history entry as plain fields that are set through setters and read back through
 * getters, with no checks and no derived values. Because the class is Serializable, an instance
 * can be written out whole, but this also needs ThreeItemEntity2 to be Serializable whenever
 * checkType or client is set.
 */
package com.torsanix.model.interface_entity;

import com.torsanix.model.basic_entity.ThreeItemEntity2;

import java.io.Serializable;
import java.util.Date;

/**
 * One record of a day's history: a clock-in, a position report or a track point.
 */
public class CheckInHistoryBean implements Serializable {
    /**
     * The Date is stored and returned by reference, so a caller that changes the object it got
     * also changes this record.
     */
    private Date checkTime;
    private ThreeItemEntity2 checkType;
    private ThreeItemEntity2 client;
    private String checkPlace;
    /**
     * Latitude and longitude are boxed Doubles, so a point without coordinates stays null, and
     * unboxing either to double while it is null throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;

    public Date getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(Date checkTime) {
        this.checkTime = checkTime;
    }

    public ThreeItemEntity2 getCheckType() {
        return checkType;
    }

    public void setCheckType(ThreeItemEntity2 checkType) {
        this.checkType = checkType;
    }

    public ThreeItemEntity2 getClient() {
        return client;
    }

    public void setClient(ThreeItemEntity2 client) {
        this.client = client;
    }

    public String getCheckPlace() {
        return checkPlace;
    }

    public void setCheckPlace(String checkPlace) {
        this.checkPlace = checkPlace;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
