/*
 * Carries one weekly report summary: dates and week number, title, plan and actual sections with
 * notes, a score with its note, id, type and two emptiness flags. The plan and actual contents are
 * kept as raw JSON strings, so parsing them is left to callers. All fields are set and read
 * through matching getter and setter pairs. The bean is Serializable so it can be passed whole.
 */
package com.torsanix.model.report.week_report;

import java.io.Serializable;

public class WeekReportBean implements Serializable{
    /**
     * 日志日期
     */
    private String date;
    /**
     * 日志周数
     */
    private int week;
    /**
     * 日志标题
     */
    private String theme;
    /**
     * 计划的详情
     */
    private String planJson;
    /**
     * 备注
     */
    private String planNote;
    /**
     * 详情
     */
    private String actualJson;
    /**
     * 备注
     */
    private String actualNote;
    /**
     * 评分
     */
    private int score;
    /**
     * 评分备注
     */
    private String scoreNote;
    /**
     * id
     */
    private String id;
    /**
     * 日志类型
     */
    private int dailyType;
    /**
     * true为周计划为空
     */
    private boolean planEmptyFlag;
    /**
     * true为周总结为空
     */
    private boolean actualEmptyFlag;
    /**
     * 结束日志日期
     */
    private String endDate;
    /**
     * 岗位异常更名
     */
    private String abnormalName;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * planJson is returned exactly as stored. An empty plan is marked by planEmptyFlag, which is
     * set on its own and not derived from this string.
     */
    public String getPlanJson() {
        return planJson;
    }

    public void setPlanJson(String planJson) {
        this.planJson = planJson;
    }

    public String getPlanNote() {
        return planNote;
    }

    public void setPlanNote(String planNote) {
        this.planNote = planNote;
    }

    public String getActualJson() {
        return actualJson;
    }

    public void setActualJson(String actualJson) {
        this.actualJson = actualJson;
    }

    public String getActualNote() {
        return actualNote;
    }

    public void setActualNote(String actualNote) {
        this.actualNote = actualNote;
    }

    /**
     * score is a primitive int, so an unscored report reads as 0, whereas WeekReportDetailBean
     * uses Integer and can hold null.
     */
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * dailyType is a bare int with no constants defined here; its values come from whatever fills
     * the bean.
     */
    public int getDailyType() {
        return dailyType;
    }

    public void setDailyType(int dailyType) {
        this.dailyType = dailyType;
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

    /**
     * endDate, like date, is an unparsed string, so any ordering or range check needs parsing by
     * the caller.
     */
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getAbnormalName() {
        return abnormalName;
    }

    public void setAbnormalName(String abnormalName) {
        this.abnormalName = abnormalName;
    }
}
