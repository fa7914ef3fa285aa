/*
 * Four values stored independently, each with a getter and setter; nothing here derives one value
 * from another.
 */
package com.torsanix.model.approcal;

/**
 * Leave balance of one leave type, in minutes, and when it expires.
 */
public class LeaveTimeBean {

    private int totalTime;
    private int usedTime;
    /**
     * Stored, not computed: a total of 480 and used time of 120 give a remaining time of 360 only
     * if a caller sets it that way.
     */
    private int remainingTime;
    /**
     * Held as text and not parsed here.
     */
    private String expireTime;

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
