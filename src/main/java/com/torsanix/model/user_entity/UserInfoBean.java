/*
 * Holds the profile shown for the user: identity and tenants, name and mobile, company,
 * department, position, province, head image and entry date. tenantId and currentTenantId are
 * separate fields, so they can hold different tenants. Every value is a string with a plain
 * get/set pair, and no setter checks its input.
 */
package com.torsanix.model.user_entity;

public class UserInfoBean {
    private String userId;
    private String tenantId;
    /**
     * Held apart from tenantId; nothing in this class keeps the two in step.
     */
    private String currentTenantId;
    private String realName;
    private String mobile;
    private String companyName;
    private String deptName;
    /**
     * positionId and positionName form a pair, but each setter changes only its own field.
     */
    private String positionId;
    private String positionName;
    private String provinceName;
    /**
     * The head image reference, spelled headLoGo here and in getHeadLoGo and setHeadLoGo.
     */
    private String headLoGo;
    /** Entry date, "yyyy-MM-dd". */
    private String joinTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getCurrentTenantId() {
        return currentTenantId;
    }

    public void setCurrentTenantId(String currentTenantId) {
        this.currentTenantId = currentTenantId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getHeadLoGo() {
        return headLoGo;
    }

    public void setHeadLoGo(String headLoGo) {
        this.headLoGo = headLoGo;
    }

    /**
     * Returns the string as stored, in the format noted on the field; callers that need a date
     * value parse it themselves.
     */
    public String getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }
}
