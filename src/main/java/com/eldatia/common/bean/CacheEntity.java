/*
 * Holds a settings payload as nested plain objects: CacheEntity extends BaseEntity and carries one
 * CacheInfo. CacheInfo groups home and user cache strings, display switches, payment options,
 * score links, medal strings, certification texts, red packet timing and Android-specific
 * settings. Each nested class only stores values through getters and setters, except
 * RedPacketRule, whose hour and minute getters parse stored strings into ints and fall back to -1.
 * Field initializers give a new instance these defaults: empty medal strings, frescoResumeFlag
 * "1", isV4 "0" and productListModel 0; every other reference starts as null.
 */
package com.eldatia.common.bean;

import com.torsanix.model.basic_entity.BaseEntity;

public class CacheEntity extends BaseEntity {

    /**
     * Null on a new instance, so getData() must be checked before reading anything deeper.
     */
    private CacheInfo data;

    public CacheInfo getData() {
        return data;
    }

    public void setData(CacheInfo data) {
        this.data = data;
    }

    /**
     * One shape shared by the three CacheInfo entries businessKnow, marketStudy and scoreInfo.
     */
    public static class ScoreInfo {
        private String url;
        private String scoreUrl;
        /**
         * Stored as an int and 0 on a new instance; this class does not interpret it.
         */
        private int enable;
        private String picUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getScoreUrl() {
            return scoreUrl;
        }

        public void setScoreUrl(String scoreUrl) {
            this.scoreUrl = scoreUrl;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    /**
     * 红包执行规则
     */
    public static class RedPacketRule {
        /**
         * Flags and rule text stay as raw strings; only the six hour and minute fields have int
         * getters, and their setters still take strings.
         */
        private String showRedPacketFlag;
        /**
         * Each hour and minute value is kept as the string it was set with and parsed only when
         * read, so a bad value shows up as -1 when read, not when set.
         */
        private String showViewHour;
        private String popHour;
        private String overRedHour;
        private String showViewMin;
        private String popMin;
        private String overRedMin;
        private String rule;
        private String ruleVisibleFlag;


        public String getShowRedPacketFlag() {
            return showRedPacketFlag;
        }

        public void setShowRedPacketFlag(String showRedPacketFlag) {
            this.showRedPacketFlag = showRedPacketFlag;
        }

        /**
         * Parses showViewHour: "9" gives 9, while null, "" or "9a" make parseInt throw and leave
         * -1. A stored "-1" cannot be told apart from a failed parse.
         */
        public int getShowViewHour() {
            int i = -1;
            try {
                i = Integer.parseInt(showViewHour);
            } catch (Exception e) {
            }
            return i;
        }

        public void setShowViewHour(String showViewHour) {
            this.showViewHour = showViewHour;
        }

        /**
         * Same fallback as getShowViewHour: "20" gives 20, and null or unparsable text gives -1.
         * No range check is made, so "25" comes back as 25.
         */
        public int getPopHour() {
            int i = -1;
            try {
                i = Integer.parseInt(popHour);
            } catch (Exception e) {
            }
            return i;
        }

        public void setPopHour(String popHour) {
            this.popHour = popHour;
        }

        /**
         * Parses overRedHour the same way; surrounding spaces, as in " 8", make parseInt fail and
         * also give -1.
         */
        public int getOverRedHour() {
            int i = -1;
            try {
                i = Integer.parseInt(overRedHour);
            } catch (Exception e) {
            }
            return i;
        }

        public void setOverRedHour(String overRedHour) {
            this.overRedHour = overRedHour;
        }

        /**
         * Minute counterpart of getShowViewHour: "30" gives 30, and a decimal such as "30.5" fails
         * and gives -1.
         */
        public int getShowViewMin() {
            int i = -1;
            try {
                i = Integer.parseInt(showViewMin);
            } catch (Exception e) {
            }
            return i;
        }

        public void setShowViewMin(String showViewMin) {
            this.showViewMin = showViewMin;
        }

        /**
         * Parses popMin; parseInt accepts a leading plus, so "+5" gives 5.
         */
        public int getPopMin() {
            int i = -1;
            try {
                i = Integer.parseInt(popMin);
            } catch (Exception e) {
            }
            return i;
        }

        public void setPopMin(String popMin) {
            this.popMin = popMin;
        }

        /**
         * Parses overRedMin; a value beyond int range, such as "99999999999", throws and returns
         * -1.
         */
        public int getOverRedMin() {
            int i = -1;
            try {
                i = Integer.parseInt(overRedMin);
            } catch (Exception e) {
            }
            return i;
        }

        public void setOverRedMin(String overRedMin) {
            this.overRedMin = overRedMin;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getRuleVisibleFlag() {
            return ruleVisibleFlag;
        }

        public void setRuleVisibleFlag(String ruleVisibleFlag) {
            this.ruleVisibleFlag = ruleVisibleFlag;
        }

    }

    /**
     * Three message strings with no logic; each is null until set.
     */
    public static class CertificationInfo {
        //        获取经营权限接口返回时的提示
        private String wholesalePayRemark;
        //        经营权限申请成功后的提示信息
        private String wholesalePaySuccess;
        //        不可申请经营权限时，开通托仓转入的链接
        private String joinWarehouseRemark;

        public String getWholesalePayRemark() {
            return wholesalePayRemark;
        }

        public void setWholesalePayRemark(String wholesalePayRemark) {
            this.wholesalePayRemark = wholesalePayRemark;
        }

        public String getWholesalePaySuccess() {
            return wholesalePaySuccess;
        }

        public void setWholesalePaySuccess(String wholesalePaySuccess) {
            this.wholesalePaySuccess = wholesalePaySuccess;
        }

        public String getJoinWarehouseRemark() {
            return joinWarehouseRemark;
        }

        public void setJoinWarehouseRemark(String joinWarehouseRemark) {
            this.joinWarehouseRemark = joinWarehouseRemark;
        }
    }

    public static class RoleInfo {
        /**
         * Medal fields start as empty strings rather than null, so getters on a new instance
         * return "" with no null check needed, though a setter can still store null.
         */
        private String silverMedal = "";
        private String goldMedal = "";
        private String diamondsMedal = "";
        private String anCrownMedal = "";

        public String getSilverMedal() {
            return silverMedal;
        }

        public void setSilverMedal(String silverMedal) {
            this.silverMedal = silverMedal;
        }

        public String getGoldMedal() {
            return goldMedal;
        }

        public void setGoldMedal(String goldMedal) {
            this.goldMedal = goldMedal;
        }

        public String getDiamondsMedal() {
            return diamondsMedal;
        }

        public void setDiamondsMedal(String diamondsMedal) {
            this.diamondsMedal = diamondsMedal;
        }

        public String getAnCrownMedal() {
            return anCrownMedal;
        }

        public void setAnCrownMedal(String anCrownMedal) {
            this.anCrownMedal = anCrownMedal;
        }
    }

    /**
     * Groups the payment switches: aliPayEnable and wxPayEnable are ints starting at 0, and
     * wxPayUrl is a string. unionPay is a nested object whose getter returns null until it is set.
     */
    public static class PayMethod {
        private UnionPay unionPay;
        private int aliPayEnable;
        private String wxPayUrl;
        private int wxPayEnable;

        public String getWxPayUrl() {
            return wxPayUrl;
        }

        public void setWxPayUrl(String wxPayUrl) {
            this.wxPayUrl = wxPayUrl;
        }

        public int getWxPayEnable() {
            return wxPayEnable;
        }

        public void setWxPayEnable(int wxPayEnable) {
            this.wxPayEnable = wxPayEnable;
        }

        public int getAliPayEnable() {
            return aliPayEnable;
        }

        public void setAliPayEnable(int aliPayEnable) {
            this.aliPayEnable = aliPayEnable;
        }

        public UnionPay getUnionPay() {
            return unionPay;
        }

        public void setUnionPay(UnionPay unionPay) {
            this.unionPay = unionPay;
        }
    }

    /**
     * One payment option with its own enable int, icon, name and URL, all unset on a new instance.
     */
    public static class UnionPay {
        private int unionPayEnable;
        private String unionPayIcon;
        private String unionPayName;
        private String unionPayUrl;

        public int getUnionPayEnable() {
            return unionPayEnable;
        }

        public void setUnionPayEnable(int unionPayEnable) {
            this.unionPayEnable = unionPayEnable;
        }

        public String getUnionPayIcon() {
            return unionPayIcon;
        }

        public void setUnionPayIcon(String unionPayIcon) {
            this.unionPayIcon = unionPayIcon;
        }

        public String getUnionPayName() {
            return unionPayName;
        }

        public void setUnionPayName(String unionPayName) {
            this.unionPayName = unionPayName;
        }

        public String getUnionPayUrl() {
            return unionPayUrl;
        }

        public void setUnionPayUrl(String unionPayUrl) {
            this.unionPayUrl = unionPayUrl;
        }
    }

    /**
     * Four strings reached through AndroidSettingInfo.getRn(); the class only stores them.
     */
    public static class RNInfo {
        private String globalRN;
        private String moduleRN;
        private String warehouseRN;
        //仓贷行活动链接
        private String warehouseGlobalActivityLink;

        public String getGlobalRN() {
            return globalRN;
        }

        public void setGlobalRN(String globalRN) {
            this.globalRN = globalRN;
        }

        public String getModuleRN() {
            return moduleRN;
        }

        public void setModuleRN(String moduleRN) {
            this.moduleRN = moduleRN;
        }

        public String getWarehouseRN() {
            return warehouseRN;
        }

        public void setWarehouseRN(String warehouseRN) {
            this.warehouseRN = warehouseRN;
        }

        public String getWarehouseGlobalActivityLink() {
            return warehouseGlobalActivityLink;
        }

        public void setWarehouseGlobalActivityLink(String warehouseGlobalActivityLink) {
            this.warehouseGlobalActivityLink = warehouseGlobalActivityLink;
        }
    }

    public static class AndroidSettingInfo {
        private RNInfo rn;
        /**
         * Starts as "1", so a new instance returns "1" until a setter replaces it, while rn has no
         * default and stays null.
         */
        private String frescoResumeFlag = "1";

        public String getFrescoResumeFlag() {
            return frescoResumeFlag;
        }

        public void setFrescoResumeFlag(String frescoResumeFlag) {
            this.frescoResumeFlag = frescoResumeFlag;
        }

        public RNInfo getRn() {
            return rn;
        }

        public void setRn(RNInfo rn) {
            this.rn = rn;
        }


    }


    /**
     * Settings body returned by CacheEntity.getData(); each nested object getter on it returns
     * null until its setter runs.
     */
    public static class CacheInfo {
        /**
         * The cache strings are stored and returned unchanged, and nothing here reads their
         * content.
         */
        private String homeCache;

        private String userCache;
        private String updatePlaceFlag;

        /**
         * 是否有消息列表入口，
         * 0或者空为不显示，
         * 1为显示
         */
        private String isShowsShare;

        /**
         * 待付款订单开关，0或者空表示不显示，1表示显示
         */
        private String isShowPendingOrder;

        /**
         * 升级提示
         */
        private String shopUpgradeContent;

        private PayMethod payMethod;

        /**
         * These three links share the ScoreInfo shape, and each may be null on its own.
         */
        private ScoreInfo businessKnow;
        private ScoreInfo marketStudy;
        private ScoreInfo scoreInfo;

        private RoleInfo roleInfo;

        //认证信息
        private CertificationInfo certificationInfo;
        /**
         * 完整的商品商城首页地址
         */
        private String homeConfigUrl;

        /**
         * 0或者空表示商品V3，1表示商品V4
         */
        private String isV4 = "0";

        /**
         * Starts at 0 on a new instance; this class applies no range to it.
         */
        private int productListModel = 0;
        //红包执行规则
        private RedPacketRule redPacket;

        public String getIsShowPendingOrder() {
            return isShowPendingOrder;
        }

        public void setIsShowPendingOrder(String isShowPendingOrder) {
            this.isShowPendingOrder = isShowPendingOrder;
        }

        public String getIsShowsShare() {
            return isShowsShare;
        }

        public void setIsShowsShare(String isShowsShare) {
            this.isShowsShare = isShowsShare;
        }

        public String getShopUpgradeContent() {
            return shopUpgradeContent;
        }

        public void setShopUpgradeContent(String shopUpgradeContent) {
            this.shopUpgradeContent = shopUpgradeContent;
        }

        public PayMethod getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(PayMethod payMethod) {
            this.payMethod = payMethod;
        }

        public ScoreInfo getBusinessKnow() {
            return businessKnow;
        }

        public void setBusinessKnow(ScoreInfo businessKnow) {
            this.businessKnow = businessKnow;
        }

        public ScoreInfo getMarketStudy() {
            return marketStudy;
        }

        public void setMarketStudy(ScoreInfo marketStudy) {
            this.marketStudy = marketStudy;
        }

        public ScoreInfo getScoreInfo() {
            return scoreInfo;
        }

        public void setScoreInfo(ScoreInfo scoreInfo) {
            this.scoreInfo = scoreInfo;
        }

        public CertificationInfo getCertificationInfo() {
            return certificationInfo;
        }

        public void setCertificationInfo(CertificationInfo certificationInfo) {
            this.certificationInfo = certificationInfo;
        }

        public String getHomeConfigUrl() {
            return homeConfigUrl;
        }

        public void setHomeConfigUrl(String homeConfigUrl) {
            this.homeConfigUrl = homeConfigUrl;
        }

        /**
         * Returns "0" on a new instance, which matches the V3 default in the field note. After
         * setIsV4(null) it returns null, which the note also reads as V3.
         */
        public String getIsV4() {
            return isV4;
        }

        public void setIsV4(String isV4) {
            this.isV4 = isV4;
        }

        public RoleInfo getRoleInfo() {
            return roleInfo;
        }

        public void setRoleInfo(RoleInfo roleInfo) {
            this.roleInfo = roleInfo;
        }


        public String getHomeCache() {
            return homeCache;
        }

        public String getUpdatePlaceFlag() {
            return updatePlaceFlag;
        }

        public int getProductListModel() {
            return productListModel;
        }

        public void setProductListModel(int productListModel) {
            this.productListModel = productListModel;
        }

        public void setUpdatePlaceFlag(String updatePlaceFlag) {
            this.updatePlaceFlag = updatePlaceFlag;
        }

        public void setHomeCache(String homeCache) {
            this.homeCache = homeCache;
        }

        public String getUserCache() {
            return userCache;
        }

        public void setUserCache(String userCache) {
            this.userCache = userCache;
        }

        /**
         * Declared after the accessors but behaves like any other field: it is null until
         * setAndroid runs, so getAndroid().getRn() needs two null checks.
         */
        private AndroidSettingInfo android;

        public AndroidSettingInfo getAndroid() {
            return android;
        }

        public void setAndroid(AndroidSettingInfo android) {
            this.android = android;
        }

        /**
         * Null until set; RedPacketRule's -1 fallbacks only apply once an instance exists.
         */
        public RedPacketRule getRedPacket() {
            return redPacket;
        }

        public void setRedPacket(RedPacketRule redPacket) {
            this.redPacket = redPacket;
        }
    }

}
