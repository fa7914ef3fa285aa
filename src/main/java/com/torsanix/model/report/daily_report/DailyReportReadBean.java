/*
 * Holds one list row of a reviewed report as string fields plus a score and a local expand flag,
 * all set and read through plain accessors. WeekReportReadBean extends this class without adding
 * anything, so a field added or renamed here also changes the weekly and monthly review rows.
 */
package com.torsanix.model.report.daily_report;

import java.io.Serializable;

/**
 * A subordinate's daily report in the review list (v1/Daily/GetDailyReviewList).
 */
public class DailyReportReadBean implements Serializable {

    private String id;
    /**
     * userId identifies the author, while userName, departmentName and positionName are display
     * text; none of them is looked up or checked here.
     */
    private String userId;
    private String userName;
    private String departmentName;
    private String positionName;
    /**
     * createTime, date and endDate stay as strings, so sorting or comparing rows by them needs
     * parsing first.
     */
    private String createTime;
    private String date;
    private String endDate;
    private String theme;
    /**
     * Each part is held twice: planJson and actualJson as raw strings that are not parsed here,
     * and planNote and actualNote as separate free text.
     */
    private String planJson;
    private String planNote;
    private String actualJson;
    private String actualNote;
    /**
     * Score is a primitive int, so a row without a score reads 0, which this field cannot tell
     * apart from an actual 0.
     */
    private int score;
    private String scoreNote;
    /** Whether the row is expanded in the list (kept on the client only). */
    private boolean isOpen;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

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

    /**
     * The accessors are getIsOpen and setIsOpen; the field defaults to false, so a row stays
     * closed until setIsOpen(true) is called.
     */
    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
