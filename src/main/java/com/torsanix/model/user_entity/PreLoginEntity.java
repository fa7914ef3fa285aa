package com.torsanix.model.user_entity;

/**
 * The answer to the pre-login step: how the account's password is sent at login
 * ("0" as typed, otherwise as its MD5 hex).
 */
public class PreLoginEntity {
    private String passwordLevel;

    public String getPasswordLevel() {
        return passwordLevel;
    }

    public void setPasswordLevel(String passwordLevel) {
        this.passwordLevel = passwordLevel;
    }
}
