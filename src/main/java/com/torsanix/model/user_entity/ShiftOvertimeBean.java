/*
 * Holds today's shift as a list of timed periods, together with last month's overtime total in
 * minutes. Periods are kept as sent: timeType tells working periods (1) from the others, and start
 * and end times stay strings.
 */
package com.torsanix.model.user_entity;

import java.util.List;

/**
 * Today's shift times and last month's overtime (minutes).
 */
public class ShiftOvertimeBean {
    /**
     * Minutes in total, e.g. 90 for an hour and a half; it is 0 until set.
     */
    private int overtimeTime;
    private List<ShiftTimeListBean> shiftTimeList;

    public int getOvertimeTime() {
        return overtimeTime;
    }

    public void setOvertimeTime(int overtimeTime) {
        this.overtimeTime = overtimeTime;
    }

    public List<ShiftTimeListBean> getShiftTimeList() {
        return shiftTimeList;
    }

    public void setShiftTimeList(List<ShiftTimeListBean> shiftTimeList) {
        this.shiftTimeList = shiftTimeList;
    }

    /**
     * One period of the shift; timeType 1 is a working period.
     */
    public static class ShiftTimeListBean {
        private int timeType;
        /**
         * Period bounds as strings; nothing here parses them or checks that start comes before
         * end.
         */
        private String startTime;
        private String endTime;

        public int getTimeType() {
            return timeType;
        }

        public void setTimeType(int timeType) {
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
