/*
 * Keeps one remote config object, CacheEntity.CacheInfo, under the key ZD_CONFIG in a store named
 * by CACHE_NAME and tied to the app's version code, and exposes its fields through getters that
 * supply defaults. cacheConfig writes the object as a GsonUtils string. Each getter reads it back
 * through getCacheConfig and returns a fixed default ("", "0", false, 0, null or an empty
 * RoleInfo) when the object or a nested part is absent. String flags count as on only when they
 * equal "1".
 */
package com.eldatia.common.databases.business;

import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.bean.CacheEntity;
import com.eldatia.common.databases.base_logic.BasePrefDao;
import com.eldatia.common.network_helper.GsonUtils;
import com.torsanix.utils.ext.AppTools;

public class CacheConfigOperation extends BasePrefDao<CacheEntity.CacheInfo> {

    /**
     * Store name passed to BasePrefDao together with the app version code.
     */
    private static final String CACHE_NAME = "cache_zd_config";

    /**
     * One key holds the whole serialized config, so cacheConfig and getCacheConfig must use the
     * same key.
     */
    private static final String ZD_CONFIG = "zd_config";

    public CacheConfigOperation() {
        super(CACHE_NAME, AppTools.getVersionCode(ApplicationHelper.getInstance().getContext()), CacheEntity.CacheInfo.class);
    }

    /**
     * A null argument overwrites the key with an empty string instead of leaving the previous
     * config in place.
     */
    public void cacheConfig(CacheEntity.CacheInfo cacheInfo) {
        if (cacheInfo != null) {
            setCacheWithKey(ZD_CONFIG, GsonUtils.parseToString(cacheInfo));
        } else {
            setCacheWithKey(ZD_CONFIG, "");
        }
    }

    /**
     * Each call reads the key again, so a getter that calls this several times reads the store
     * several times.
     */
    private CacheEntity.CacheInfo getCacheConfig() {
        return getFromCacheWithKey(ZD_CONFIG);
    }


    /**
     * 1 - 查询真实数据
     * 0 - 走缓存
     */
    public boolean isRefreshAreaCache() {
        // Only the exact string "1" yields true; "0", any other value or no cached config means
        // the cached area data is used.
        if (getCacheConfig() != null)
            return "1".equals(getCacheConfig().getUpdatePlaceFlag());

        return false;
    }


    /**
     * Both the config and its android section must exist; otherwise the result is false.
     */
    public boolean getFrescoShowImage() {
        if (getCacheConfig() != null && getCacheConfig().getAndroid() != null)
            return "1".equals(getCacheConfig().getAndroid().getFrescoResumeFlag());

        return false;
    }

    public String getHomeJsonUrl() {
        if (getCacheConfig() != null)
            return getCacheConfig().getHomeConfigUrl();

        return "";
    }

    /**
     * Walks from config to android to rn; if any link is null the default is "0".
     */
    public String getWarehouseRN() {
        if (getCacheConfig() != null && getCacheConfig().getAndroid() != null && getCacheConfig().getAndroid().getRn() != null)
            return getCacheConfig().getAndroid().getRn().getWarehouseRN();

        return "0";
    }

    /**
     * Unlike the fallback "0", a present config with a null isV4 returns null.
     */
    public String getProductDetailVersion() {
        if (getCacheConfig() != null)
            return getCacheConfig().getIsV4();

        return "0";
    }

    public CacheEntity.CertificationInfo getCertificationRemark() {
        if (getCacheConfig() != null)
            return getCacheConfig().getCertificationInfo();

        return null;
    }

    public CacheEntity.ScoreInfo getScoreInfo() {
        if (getCacheConfig() != null)
            return getCacheConfig().getScoreInfo();

        return null;
    }

    public CacheEntity.ScoreInfo getMarketStudy() {
        if (getCacheConfig() != null)
            return getCacheConfig().getMarketStudy();

        return null;
    }

    public CacheEntity.ScoreInfo getBusinessKnow() {
        if (getCacheConfig() != null)
            return getCacheConfig().getBusinessKnow();

        return null;
    }

    public String getRedPacketRule() {
        if (getCacheConfig() != null && getCacheConfig().getRedPacket() != null)
            return getCacheConfig().getRedPacket().getRule();

        return "";
    }




    /**
     * Never returns null: with no config or no role info a new RoleInfo is returned, so callers
     * can read it directly.
     */
    public CacheEntity.RoleInfo getRoleRule() {
        if (getCacheConfig() != null && getCacheConfig().getRoleInfo() != null)
            return getCacheConfig().getRoleInfo();

        return new CacheEntity.RoleInfo();
    }

    /**
     * With no config the list model is 0.
     */
    public int getProductListModel() {
        if (getCacheConfig() != null)
            return getCacheConfig().getProductListModel();

        return 0;
    }

    public CacheEntity.RedPacketRule getRedPacketTime() {
        if (getCacheConfig() != null)
            return getCacheConfig().getRedPacket();

        return null;
    }

    /**
     * 获取配置的支付方式（配置控制支付方式）
     */
    public CacheEntity.PayMethod getPayMethod() {
        if (getCacheConfig() != null)
            return getCacheConfig().getPayMethod();
        return null;
    }

    /**
     * 获取对应的微信支付方式的url
     */
    public String getWxPayUrl() {
        // Both the config and its pay method must exist; otherwise the result is "".
        if (getCacheConfig() != null && getCacheConfig().getPayMethod() != null) {
            return getCacheConfig().getPayMethod().getWxPayUrl();
        }
        return "";
    }

    /**
     * The flag defaults to "0" when the config or its red packet data is absent.
     */
    public String getRedPacketRuleVisible() {

        if (getCacheConfig() != null && getCacheConfig().getRedPacket() != null)
            return getCacheConfig().getRedPacket().getRuleVisibleFlag();

        return "0";
    }

    /***店铺升级内容***/
    public String getShopUpgradeContent() {

        if (getCacheConfig() != null)
            return getCacheConfig().getShopUpgradeContent();

        return "";
    }

    /**
     * 是否显示分享功能
     */
    public boolean isShowShareBtn() {
        if (getCacheConfig() != null) {
            // The comparison ignores case; a null flag gives false.
            return "1".equalsIgnoreCase(getCacheConfig().getIsShowsShare());
        }
        return false;
    }

    /**
     * 是否显示相关待处理信息
     */
    public boolean isShowPendingOrderEnter() {
        // Any exception while reading or comparing is swallowed and treated as false.
        try {
            if (getCacheConfig() != null) {
                return "1".equalsIgnoreCase(getCacheConfig().getIsShowPendingOrder());
            }
        } catch (Exception e) {
        }
        return false;
    }


}
