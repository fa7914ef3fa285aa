/*
 * A leave type as plain data: a numeric code, a display name and a flag, each with a getter and
 * setter.
 */
package com.torsanix.model.approcal;

/**
 * One leave type the server offers.
 */
public class LeaveTypeBean {

    /**
     * The code is kept as an int; its values have no meaning within this class.
     */
    private int leaveType;
    private String name;
    /**
     * Has the same name as the flag on FormsSetBean; nothing here links the two.
     */
    private boolean enableLeaveBalance;

    public int getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(int leaveType) {
        this.leaveType = leaveType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnableLeaveBalance() {
        return enableLeaveBalance;
    }

    public void setEnableLeaveBalance(boolean enableLeaveBalance) {
        this.enableLeaveBalance = enableLeaveBalance;
    }
}
