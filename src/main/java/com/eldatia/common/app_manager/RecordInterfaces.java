/*
 * Defines the record type codes, the strings "1" through "8", as interface constants that other
 * classes read directly.
 */
package com.eldatia.common.app_manager;

public interface RecordInterfaces {
    String RECORD_LOGIN = "1";
    String RECORD_LOGOUT= "2";  	// 退出
    String RECORD_PRODUCT_DETAIL= "3";// 商品详情
    String RECORD_SHARE_PRODUCT= "4";// 进入APP分享成功
    String RECORD_SHARE_ACTIVITY= "5"; // 分享赠品领取活动
    String RECORD_SEARCH = "6";  // 检索
    String RECORD_PAY = "7";  // 支付
    String RECORD_ACTIVITY = "8";  // 活动
}
