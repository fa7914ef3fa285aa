/*
 * Holds four lists of enumeration entries, for leave, business trip, overtime and leaving-office
 * types. Each entry is a numeric value with its display name.
 */
package com.torsanix.model.basic_entity;

import java.util.List;

/**
 * The server enumerations the approval forms read, cached whole.
 */
public class EnumValue {

    /**
     * Each list stays null until set. The getters return the stored list itself, so a caller that
     * modifies a returned list modifies the cached one too.
     */
    private List<ThreeItemEntity2> eAskLeaveType;
    private List<ThreeItemEntity2> eBusinessTripType;
    private List<ThreeItemEntity2> eWorkOvertimeType;
    private List<ThreeItemEntity2> eLeaveOfficeType;

    public List<ThreeItemEntity2> geteAskLeaveType() {
        return eAskLeaveType;
    }

    public void seteAskLeaveType(List<ThreeItemEntity2> eAskLeaveType) {
        this.eAskLeaveType = eAskLeaveType;
    }

    public List<ThreeItemEntity2> geteBusinessTripType() {
        return eBusinessTripType;
    }

    public void seteBusinessTripType(List<ThreeItemEntity2> eBusinessTripType) {
        this.eBusinessTripType = eBusinessTripType;
    }

    public List<ThreeItemEntity2> geteWorkOvertimeType() {
        return eWorkOvertimeType;
    }

    public void seteWorkOvertimeType(List<ThreeItemEntity2> eWorkOvertimeType) {
        this.eWorkOvertimeType = eWorkOvertimeType;
    }

    public List<ThreeItemEntity2> geteLeaveOfficeType() {
        return eLeaveOfficeType;
    }

    public void seteLeaveOfficeType(List<ThreeItemEntity2> eLeaveOfficeType) {
        this.eLeaveOfficeType = eLeaveOfficeType;
    }
}
