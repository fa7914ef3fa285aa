/*
 * Holds a position's id and name, plus a checked flag for picking it from a list.
 */
package com.torsanix.model.dept;

/**
 * A position of the position list (v1/orgSort/dutyTree).
 */
public class PositionInfo {

    private String id;
    private String positionName;
    /**
     * Starts false, and nothing here ties it to other positions, so several may be checked at
     * once.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
