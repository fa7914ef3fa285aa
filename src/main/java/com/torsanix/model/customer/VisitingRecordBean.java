/*
 * Holds one visiting record as Serializable fields: who was visited and by whom, when, the result
 * text, the project's status and percent, and a nested position. The nested PositionBean is
 * Serializable as well, which serializing the record requires. It matches CreateCustomerBean's
 * nested type field for field, but it is a separate class, so neither can be assigned to the
 * other.
 */
package com.torsanix.model.customer;

import java.io.Serializable;

/**
 * A visiting record (拜访): the customer visited, the project, its progress (projectStatus 0 in
 * progress, 1 done, 2 closed; percent) and the customer's position. Passed between screens as an
 * extra.
 */
public class VisitingRecordBean implements Serializable {

    private String id;
    /**
     * customerId and customerName are separate fields. Nothing here keeps the name in step with
     * the customer the id points to.
     */
    private String customerId;
    private String customerName;
    private String projectName;
    /**
     * visitTime and createTime are server strings and are never parsed in this class.
     */
    private String visitTime;
    private String userId;
    private String realName;
    private String result;
    /**
     * The accessors are getIsSign and setIsSign, not isSign. Because the field is a primitive
     * boolean, a record that is never set reads as not signed.
     */
    private boolean isSign;
    /**
     * Any int is accepted, since nothing here checks the value. A record whose status is never set
     * reads 0, the same value as in progress.
     */
    private int projectStatus;
    /**
     * No bound is enforced here, so 0 to 100 holds only if every sender keeps it. An unset percent
     * reads 0.
     */
    private int percent;
    /**
     * address sits beside position's own address. The two are separate strings, and either may be
     * null while the other is set.
     */
    private String address;
    private String createTime;
    private PositionBean position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean getIsSign() {
        return isSign;
    }

    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }

    public int getProjectStatus() {
        return projectStatus;
    }

    public void setProjectStatus(int projectStatus) {
        this.projectStatus = projectStatus;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public PositionBean getPosition() {
        return position;
    }

    public void setPosition(PositionBean position) {
        this.position = position;
    }

    /**
     * Latitude and longitude default to 0.0 when never set, which is a valid point rather than a
     * missing one. A null position, not zero coordinates, shows that no position was given.
     */
    public static class PositionBean implements Serializable {

        private String adCode;
        private String address;
        private double latitude;
        private double longitude;

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

    }
}
