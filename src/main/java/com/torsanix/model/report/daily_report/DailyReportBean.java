/*
 * Models the monthly reply as a tree: the reply object holds one DataDic, which holds a list of
 * DailyBean rows, each with its own AbnormalName tags, plus one Statistical block. Every level is
 * filled through plain setters and read through getters, with no checks, parsing or derived
 * values. None of the nested classes implements Serializable. Any level may be null when it was
 * never set, so readers walk down the tree with a null check at each step.
 */
package com.torsanix.model.report.daily_report;

import com.torsanix.model.basic_entity.BaseEntity;

import java.util.List;

/**
 * My reports of one month (v1/Daily/GetDailyList): the whole reply, its data holding the reports
 * of the month (days, weeks or months by dailyType) and the month's attendance statistics.
 */
public class DailyReportBean extends BaseEntity {

    /**
     * This is the only field added to what BaseEntity carries; it is null until set, so a reply
     * without data makes getData() return null.
     */
    private DataDic data;

    public DataDic getData() {
        return data;
    }

    public void setData(DataDic data) {
        this.data = data;
    }

    /**
     * The class is static nested, so it needs no DailyReportBean instance; it groups the list of
     * reports with the month's counts.
     */
    public static class DataDic {

        /**
         * The list keeps the order in which it was set; nothing here sorts by date, so rows appear
         * in the order they were given.
         */
        private List<DailyBean> dailyList;
        /**
         * There is a single block for the whole month, not one per row, and it is null when
         * absent.
         */
        private Statistical statistical;

        public List<DailyBean> getDailyList() {
            return dailyList;
        }

        public void setDailyList(List<DailyBean> dailyList) {
            this.dailyList = dailyList;
        }

        public Statistical getStatistical() {
            return statistical;
        }

        public void setStatistical(Statistical statistical) {
            this.statistical = statistical;
        }

        /** One report of the month; an empty id is a period with no report written yet. */
        public static class DailyBean {

            private String id;
            /**
             * These hold the start and end of the row's period as plain strings; nothing here
             * parses them or checks that the end comes after the start.
             */
            private String date;
            private String endDate;
            /**
             * Week is also text, stored apart from the dates rather than computed from them, so it
             * can disagree with date if the two are set inconsistently.
             */
            private String week;
            /**
             * Plan and summary content are kept as raw strings and are not parsed here, so
             * malformed text only fails where it is read.
             */
            private String planJson;
            private String actualJson;
            /**
             * Both times are kept as text and are null when not set, independent of whether
             * planJson or actualJson is set.
             */
            private String planTime;
            private String actualTime;
            /**
             * Score is a primitive int, so a row with no score reads 0, and this field alone
             * cannot tell that apart from a real score of 0.
             */
            private int score;
            private String scoreNote;
            /**
             * The list is null until set; a row may carry several tags, each with its own colour.
             */
            private List<AbnormalName> abnormalName;
            /**
             * Primitive booleans default to false when never set, so false here means either that
             * the flag was set to false or that it was never set.
             */
            private boolean planEmptyFlag;
            private boolean actualEmptyFlag;
        
            public String getId() {
                return id;
            }
        
            public void setId(String id) {
                this.id = id;
            }
        
            public String getDate() {
                return date;
            }
        
            public void setDate(String date) {
                this.date = date;
            }
        
            public String getEndDate() {
                return endDate;
            }
        
            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }
        
            public String getWeek() {
                return week;
            }
        
            public void setWeek(String week) {
                this.week = week;
            }
        
            public String getPlanJson() {
                return planJson;
            }
        
            public void setPlanJson(String planJson) {
                this.planJson = planJson;
            }
        
            public String getActualJson() {
                return actualJson;
            }
        
            public void setActualJson(String actualJson) {
                this.actualJson = actualJson;
            }
        
            public String getPlanTime() {
                return planTime;
            }
        
            public void setPlanTime(String planTime) {
                this.planTime = planTime;
            }
        
            public String getActualTime() {
                return actualTime;
            }
        
            public void setActualTime(String actualTime) {
                this.actualTime = actualTime;
            }
        
            public int getScore() {
                return score;
            }
        
            public void setScore(int score) {
                this.score = score;
            }
        
            public String getScoreNote() {
                return scoreNote;
            }
        
            public void setScoreNote(String scoreNote) {
                this.scoreNote = scoreNote;
            }
        
            public List<AbnormalName> getAbnormalName() {
                return abnormalName;
            }
        
            public void setAbnormalName(List<AbnormalName> abnormalName) {
                this.abnormalName = abnormalName;
            }
        
            public boolean isPlanEmptyFlag() {
                return planEmptyFlag;
            }
        
            public void setPlanEmptyFlag(boolean planEmptyFlag) {
                this.planEmptyFlag = planEmptyFlag;
            }
        
            public boolean isActualEmptyFlag() {
                return actualEmptyFlag;
            }
        
            public void setActualEmptyFlag(boolean actualEmptyFlag) {
                this.actualEmptyFlag = actualEmptyFlag;
            }
        
            /** An attendance mark of the day (leave, late...), shown as a tag in its colour. */
            public static class AbnormalName {

                private String name;
                /**
                 * The colour is kept as the raw string given; nothing here validates it, so a bad
                 * value fails only where it is parsed for drawing.
                 */
                private String bgColor;
            
                public String getName() {
                    return name;
                }
            
                public void setName(String name) {
                    this.name = name;
                }
            
                public String getBgColor() {
                    return bgColor;
                }
            
                public void setBgColor(String bgColor) {
                    this.bgColor = bgColor;
                }
            
            }
        }

        /** The month's attendance and penalty counts. */
        public static class Statistical {

            /**
             * Every count and amount is a String, so no sums or comparisons happen here; callers
             * must parse them and handle null or non-numeric text themselves.
             */
            private String attendance;
            private String leave;
            private String should;
            private String actual;
            private String fill;
            private String lack;
            private String free;
            /**
             * Money and totalMoney are stored separately, and neither is computed from the other
             * or from the counts above.
             */
            private String punishmentVacancy;
            private String money;
            private String totalMoney;
        
            public String getAttendance() {
                return attendance;
            }
        
            public void setAttendance(String attendance) {
                this.attendance = attendance;
            }
        
            public String getLeave() {
                return leave;
            }
        
            public void setLeave(String leave) {
                this.leave = leave;
            }
        
            public String getShould() {
                return should;
            }
        
            public void setShould(String should) {
                this.should = should;
            }
        
            public String getActual() {
                return actual;
            }
        
            public void setActual(String actual) {
                this.actual = actual;
            }
        
            public String getFill() {
                return fill;
            }
        
            public void setFill(String fill) {
                this.fill = fill;
            }
        
            public String getLack() {
                return lack;
            }
        
            public void setLack(String lack) {
                this.lack = lack;
            }
        
            public String getFree() {
                return free;
            }
        
            public void setFree(String free) {
                this.free = free;
            }
        
            public String getPunishmentVacancy() {
                return punishmentVacancy;
            }
        
            public void setPunishmentVacancy(String punishmentVacancy) {
                this.punishmentVacancy = punishmentVacancy;
            }
        
            public String getMoney() {
                return money;
            }
        
            public void setMoney(String money) {
                this.money = money;
            }
        
            public String getTotalMoney() {
                return totalMoney;
            }
        
            public void setTotalMoney(String totalMoney) {
                this.totalMoney = totalMoney;
            }
        
        }
    }
}
