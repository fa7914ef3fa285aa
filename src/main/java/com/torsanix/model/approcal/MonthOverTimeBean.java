/*
 * Three values stored with getters and setters and no other logic.
 */
package com.torsanix.model.approcal;

/**
 * Overtime balance, in minutes.
 */
public class MonthOverTimeBean {

    private int totalTime;
    private int usedTime;
    /**
     * Not derived: a totalTime of 600 and a usedTime of 240 give a remainingTime of 360 only if a
     * caller sets it.
     */
    private int remainingTime;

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
}
