/*
 * Singleton for small app settings kept in a store named by CACHE_NAME and tied to the app version
 * code: an oldVersion number, the track-dialog flag and the privacy-policy agreement under
 * PrefKey.PRIVACY_POLICY. Values go straight through getTinyDB instead of being serialized
 * objects. getInstance creates the single instance under a class lock.
 */
package com.eldatia.common.databases.business;

import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.databases.base_logic.BasePrefDao;
import com.torsanix.utils.ext.AppTools;

public class ConfigOperation extends BasePrefDao<ConfigOperation> {
    private static final String CACHE_NAME = "cache_config_info";
    private static ConfigOperation instance;

    private ConfigOperation() {
        super(CACHE_NAME, AppTools.getVersionCode(ApplicationHelper.getInstance().getContext()), ConfigOperation.class);
    }


    /**
     * Reads oldVersion before super.onUpgrade() and writes it back afterwards, so the stored value
     * survives whatever the base upgrade does to the store.
     */
    @Override
    public void onUpgrade() {
        int oldVersion = getOldVersion();
        super.onUpgrade();
        setOldVersion(oldVersion);
    }

    public int getOldVersion() {
        // Defaults to 1 when no value has been written.
        return getTinyDB().getInt("oldVersion", 1);
    }

    public void setOldVersion(int version) {
        getTinyDB().putInt("oldVersion", version);
    }


    public boolean isShowTrackDialog() {
        // Defaults to true until setShowTrackDialog stores a value.
        return getTinyDB().getBooleanDefaultTrue("showTip");
    }

    public void setShowTrackDialog(boolean isShown) {
        getTinyDB().putBoolean("showTip", isShown);
    }

    public static ConfigOperation getInstance() {
        synchronized (ConfigOperation.class) {
            if (instance == null) {
                instance = new ConfigOperation();
            }
            return instance;
        }
    }

    public void setAgreePrivacyPilicy(Boolean isAgreePrivacy){
        getTinyDB().putBoolean(PrefKey.PRIVACY_POLICY,isAgreePrivacy);
    }

    public Boolean getAgreePrivacyPilicy(){
        return getTinyDB().getBoolean(PrefKey.PRIVACY_POLICY);
    }

}
