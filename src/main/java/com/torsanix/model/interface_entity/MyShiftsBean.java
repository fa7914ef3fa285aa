/*
 * Carries one day's shift as two names plus an ordered list of typed time ranges, with each range
 * held in the nested TimeListBean. Nothing here parses or checks the times, and neither class is
 * Serializable.
 */
package com.torsanix.model.interface_entity;

import com.torsanix.model.basic_entity.ThreeItemEntity2;

import java.util.List;

/**
 * A day's shift: team, shift name and its work, rest and overtime ranges.
 */
public class MyShiftsBean {
    private String teamName;
    private String shiftName;
    /**
     * The list has no initial value, so it is null, not empty, until it is set; check for null
     * before iterating.
     */
    private List<TimeListBean> timeList;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public List<TimeListBean> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<TimeListBean> timeList) {
        this.timeList = timeList;
    }

    public static class TimeListBean {
        private ThreeItemEntity2 timeType;
        /**
         * Start and end stay text exactly as given, so comparing or ordering ranges means parsing
         * them first, and nothing here stops an end that comes before its start.
         */
        private String startTime;
        private String endTime;

        public ThreeItemEntity2 getTimeType() {
            return timeType;
        }

        public void setTimeType(ThreeItemEntity2 timeType) {
            this.timeType = timeType;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
