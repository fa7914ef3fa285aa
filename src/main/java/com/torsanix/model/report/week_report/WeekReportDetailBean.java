/*
 * Carries the full view of one weekly report: author and department names, title, plan and actual
 * JSON strings with notes, score and score note, attachments, forwarded recipients, creation time
 * and two emptiness flags. Attachment and recipient entries reuse the nested types of
 * DailyReportDetailBean, so both report kinds share one shape for them. Every field is exposed
 * through a plain getter and setter that store and return references unchanged.
 */
package com.torsanix.model.report.week_report;

import com.torsanix.model.report.daily_report.DailyReportDetailBean;

import java.io.Serializable;
import java.util.List;

public class WeekReportDetailBean implements Serializable{
    /**
     * 日志id
     */
    private String id;
    /**
     * 用户名称
     */
    private String userName;
    /**
     * 部门名称
     */
    private String departmentName;
    /**
     * 标题
     */
    private String theme;
    /**
     * 计划的json数据
     */
    private String planJson;
    /**
     * 计划备注
     */
    private String planNote;
    /**
     * 总结的json
     */
    private String actualJson;
    /**
     * 总结备注
     */
    private String actualNote;
    /**
     * 评分
     */
    private Integer score;
    /**
     * 评分备注
     */
    private String scoreNote;
    /**
     * 日志的附件列表
     */
    private List<DailyReportDetailBean.AttachFilesBean> attachFiles;
    /**
     * 转发人员id列表
     */
    private List<DailyReportDetailBean.RecipientIdsBean> recipientIds;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * true为周计划为空
     */
    private boolean planEmptyFlag;
    /**
     * true为周总结为空
     */
    private boolean actualEmptyFlag;

    /**
     * The list is returned by reference, so changes a caller makes to it show up in this bean. The
     * field stays null until a list is set.
     */
    public List<DailyReportDetailBean.AttachFilesBean> getAttachFiles() {
        return attachFiles;
    }

    public void setAttachFiles(List<DailyReportDetailBean.AttachFilesBean> attachFiles) {
        this.attachFiles = attachFiles;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Integer rather than int lets score be null, which keeps an unscored report distinct from a
     * score of 0.
     */
    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getScoreNote() {
        return scoreNote;
    }

    public void setScoreNote(String scoreNote) {
        this.scoreNote = scoreNote;
    }

    /**
     * Each entry is a DailyReportDetailBean.RecipientIdsBean. The list is stored as given, and
     * duplicates are not removed.
     */
    public List<DailyReportDetailBean.RecipientIdsBean> getRecipientIds() {
        return recipientIds;
    }

    public void setRecipientIds(List<DailyReportDetailBean.RecipientIdsBean> recipientIds) {
        this.recipientIds = recipientIds;
    }

    /**
     * createTime stays a string; no format is checked or parsed in this class.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * These flags are independent of planJson and actualJson, so whoever fills the bean must keep
     * them consistent with those strings.
     */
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
}
