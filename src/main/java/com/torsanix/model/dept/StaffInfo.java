/*
 * Holds one staff member as a pickable row: id, name, position name, a checked flag, and an int
 * type that reads 0 when never set.
 */
package com.torsanix.model.dept;

public class StaffInfo {
    private String id;
    private String name;
    private String positionName;
    /**
     * checked starts false and changes only through setChecked. Nothing here clears other rows
     * when one is checked.
     */
    private boolean checked;
    /** The approver type sent as userType when this staff member is picked as an approver. */
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
