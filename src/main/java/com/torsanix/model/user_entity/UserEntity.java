/*
 * Holds the logged-in user's account data: ids, session token, tenant, account name and password,
 * names and phone number. Every value is a plain string with a get/set pair, and no setter checks
 * or changes what it is given.
 */
package com.torsanix.model.user_entity;

public class UserEntity {
    private String id;
    /**
     * Session token, stored as given; nothing here checks or expires it.
     */
    private String token;
    private String tenantId;
    private String account;
    /**
     * Stored exactly as passed to setPassword, with no hashing in this class.
     */
    private String password;
    private String userName;
    private String realName;
    /**
     * Public and also behind getPhoneNum and setPhoneNum, so writes either way change the same
     * field.
     */
    public String phoneNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
