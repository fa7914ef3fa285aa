/*
 * Holds one overlapping approval request as plain fields. Status and control type are enumeration
 * entries; start, end and creation times are strings.
 */
package com.torsanix.model.approcal;

import com.torsanix.model.basic_entity.ThreeItemEntity2;

/**
 * An approval request whose time overlaps the one being made.
 */
public class SameTimeApprocalBean {

    /**
     * Status arrives as an enumeration entry, so both its numeric value and its display name are
     * at hand without a second lookup.
     */
    private ThreeItemEntity2 approvalStatus;
    private ThreeItemEntity2 controlType;
    /**
     * All three times are kept as the server's text. Nothing in this class parses or orders them,
     * and a null stays null.
     */
    private String startDate;
    private String endDate;
    private String createTime;

    public ThreeItemEntity2 getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(ThreeItemEntity2 approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public ThreeItemEntity2 getControlType() {
        return controlType;
    }

    public void setControlType(ThreeItemEntity2 controlType) {
        this.controlType = controlType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
