package com.torsanix.model.user_entity;

/**
 * One tenant (company) the user belongs to. checked is set on the client to mark the current or
 * chosen tenant.
 */
public class UserTenantBean {
    private String tenantId;
    private String tenantName;
    private boolean checked;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The label a picker shows for this tenant.
     */
    @Override
    public String toString() {
        return tenantName;
    }
}
