/*
 * Holds string constants used as keys for stored values, grouped into address fields and config
 * fields. Among these files only PRIVACY_POLICY is used, by ConfigOperation. The constant values
 * are the stored key strings, so changing one leaves data saved under the old string unreachable
 * through the constant.
 */
package com.eldatia.common.databases.business;

public class PrefKey {


    /***********************************************
     ************地址相关
     *********************************************/

    //省
    public static final String COMMON_PROVINCE = "common_province";
    //市
    public static final String COMMON_CITY = "common_city";
    //区
    public static final String COMMON_AREA = "common_area";
    //街道地址
    public static final String COMMON_STREET = "common_street";

    //是否使用地址
    public static final String COMMON_IS_USE_LOCATION = "common_is_use_location";
    //地址id
    public static final String COMMON_RECEIVER_ID = "common_receiver_id";
    /**
     * Stored data is tied to these exact strings, spelling included, so renaming a value leaves
     * existing saved entries behind.
     */
    public static final String COMMON_LONTITUDE = "common_lontitude";
    public static final String COMMON_LATITUDE = "common_latitude";


    /***********************************************
     ************config
     *********************************************/

    //二维码地址
    public static final String QRCODE = "qrcode";
    public static final String VERSION = "version";
    public static final String MODLE_ID = "modle_id";
    public static final String INFORMATION = "information";
    public static final String STORAGEID = "storageId";
    public static final String IS_HANDLER_EXPIRED = "is_handler_expired";
    public static final String STREET = "street";
    /**
     * Read and written by the privacy-policy methods in ConfigOperation.
     */
    public static final String PRIVACY_POLICY = "new_privacy_policy";



}
