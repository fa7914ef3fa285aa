/*
 * Holds one customer as a tree of plain fields: the customer's own strings, one PositionBean with
 * a map position, and a list of ContactsListBean contacts. The outer class and both nested classes
 * implement Serializable, which is what lets the whole tree travel as one extra. Any field type
 * added here must be Serializable too, or writing the bean throws NotSerializableException.
 */
package com.torsanix.model.customer;

import java.io.Serializable;
import java.util.List;

/**
 * A customer as the server stores it: its data, map position and contacts. Sent whole to create
 * and update, and passed between screens as an extra.
 */
public class CreateCustomerBean implements Serializable {

    /**
     * No default is given, so id stays null until set. The class itself cannot tell a customer not
     * yet stored from one already stored.
     */
    private String id;
    private String customerName;
    private String businessScope;
    /**
     * Kept as a plain string, not an enumeration entry, so no display name comes with it.
     */
    private String customerType;
    private String phone;
    private String tex;
    private String webSite;
    private String address;
    private String remark;
    private String email;
    /**
     * personScale, phone and tex are strings as well. Nothing here checks their format or range.
     */
    private String personScale;
    /**
     * A single nested position with its own address and ad code, apart from the outer address
     * field. The two addresses are separate strings, and nothing here keeps them equal.
     */
    private PositionBean position;
    /**
     * The setter stores the given list itself, so later changes to that list show through this
     * bean. The list may be null or empty.
     */
    private List<ContactsListBean> contactsList;
    /**
     * province, city and area are three independent strings. No code here checks that they name
     * one branch of the place tree.
     */
    private String province;
    private String city;
    private String area;
    /**
     * createTime is kept as the server's text and is never parsed here. realName is a separate
     * string beside it.
     */
    private String createTime;
    private String realName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTex() {
        return tex;
    }

    public void setTex(String tex) {
        this.tex = tex;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPersonScale() {
        return personScale;
    }

    public void setPersonScale(String personScale) {
        this.personScale = personScale;
    }

    public PositionBean getPosition() {
        return position;
    }

    public void setPosition(PositionBean position) {
        this.position = position;
    }

    public List<ContactsListBean> getContactsList() {
        return contactsList;
    }

    public void setContactsList(List<ContactsListBean> contactsList) {
        this.contactsList = contactsList;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Serializable so it travels with its customer. latitude and longitude are primitive doubles
     * that read 0.0 when never set. That is a real point on the map, so only a null position shows
     * that no position was given.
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

    /**
     * One contact, Serializable for the same reason as the outer bean. Besides its own id it
     * carries customerId, and nothing in this class ties that value to the outer customer's id.
     */
    public static class ContactsListBean implements Serializable {

        private String id;
        private String customerId;
        private String contactsName;
        private String email;
        private String phone;
        /**
         * This position is a plain string, unrelated to the outer PositionBean type. phone and tel
         * are two separate fields.
         */
        private String position;
        private String tel;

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

        public String getContactsName() {
            return contactsName;
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

    }
}
