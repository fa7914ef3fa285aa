/*
 * Holds an app version record: its number, the homePop value, a description, whether the update is
 * mandatory and where to download it. Each field has a getter and setter, and there is no other
 * logic.
 */
package com.torsanix.model;

public class AppVersionBean {
    /**
     * Nothing here compares this number with the installed version; that is left to callers.
     */
    private int versionNumber;
    private int homePop;
    private String describe;
    /**
     * The boolean is named isMandatoryUpdate, so its accessors are isIsMandatoryUpdate and
     * setIsMandatoryUpdate.
     */
    private boolean isMandatoryUpdate;
    private String downloadAddress;

    public int getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(int versionNumber) {
        this.versionNumber = versionNumber;
    }

    public int getHomePop() {
        return homePop;
    }

    public void setHomePop(int homePop) {
        this.homePop = homePop;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public boolean isIsMandatoryUpdate() {
        return isMandatoryUpdate;
    }

    public void setIsMandatoryUpdate(boolean isMandatoryUpdate) {
        this.isMandatoryUpdate = isMandatoryUpdate;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public void setDownloadAddress(String downloadAddress) {
        this.downloadAddress = downloadAddress;
    }
}
