/*
 * Carries one person's identity and display fields as six strings with plain accessors and no
 * checks. It is not Serializable, so it cannot be put into a Bundle as a Serializable extra.
 */
package com.torsanix.model.report.daily_report;

/**
 * A person who has not submitted the report of a period (v1/Daily/GetNotBeenSubmittedList).
 */
public class NotMentionReportBean {

    private String userId;
    private String userName;
    private String departmentName;
    private String positionName;
    /**
     * The manager's name is carried as text beside the person's own fields, and no id for the
     * manager is held.
     */
    private String deptManagerName;
    /**
     * The evaluation is kept as free text; nothing here parses or limits it.
     */
    private String evaluation;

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

    public String getDeptManagerName() {
        return deptManagerName;
    }

    public void setDeptManagerName(String deptManagerName) {
        this.deptManagerName = deptManagerName;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

}
