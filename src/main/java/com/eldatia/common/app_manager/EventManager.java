/*
 * Holds the EventBus tags and static helpers that broadcast app events on the default bus, so any
 * subscriber registered for a tag receives the payload posted under it. Each public helper passes
 * either its caller's value or a fixed string to one of three private posters, which differ only
 * in the payload type and in sticky versus normal delivery. Helpers with nothing to send post an
 * empty string as the payload, so subscribers for those tags receive a String and should ignore
 * its value. Only doSearch posts sticky, so a subscriber that registers after the search was
 * posted still receives the latest keyword. Several tags near the end are declared with no posting
 * helper in this class.
 */
package com.eldatia.common.app_manager;

import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.basic_entity.BaseEntity;
import com.torsanix.model.dept.StaffInfo;

import java.util.Map;

public class EventManager {
    /**
     * When the argument is a String, Java picks this overload over the Object one, so plain text
     * payloads go through here.
     */
    private static void postEvent(String tag, String data) {
        EventBus.getDefault().post(data, tag);
    }

    /**
     * A sticky post stays on the bus for its tag, so subscribers that register later still receive
     * it.
     */
    private static void postStickyEvent(String tag, String data) {
        EventBus.getDefault().postSticky(data, tag);
    }

    /**
     * Carries non-String payloads such as StaffInfo, BaseEntity, Map and boxed ints.
     */
    private static void postEvent(String tag, Object data) {
        EventBus.getDefault().post(data, tag);
    }


    //通知修改登录密码
    public static final String TAG_UPDATE_FIND_PASSWORD = "tag_update_password";

    /**
     * Callers pass nothing, and subscribers always receive the fixed string "pay_password_change".
     */
    public static void updateFindPassword() {
        postEvent(TAG_UPDATE_FIND_PASSWORD, "pay_password_change");
    }


    public static final String TAG_UPDATEAGENTINFO = "tag_updateagentuser";

    /**
     * The payload is whatever string the caller passes, unchanged.
     */
    public static void updateAgentInfo(String data) {
        postEvent(TAG_UPDATEAGENTINFO, data);
    }


    //支付密码设置成功
    public static final String TAG_SET_PAY_PASSWORD_SUCCESS = "tag_set_pay_password_success";

    public static void setPayPasswordSuccess(String data) {
        postEvent(TAG_SET_PAY_PASSWORD_SUCCESS, data);
    }

    //评论成功
    public static final String TAG_COMMENT_SUCCESS = "tag_comment_success";

    public static void commentSuccess(String data) {
        postEvent(TAG_COMMENT_SUCCESS, data);
    }



    //扫一扫结果
    public static final String TAG_SET_SCANUSER = "tag_agentuser";

    /**
     * The scanned content goes out under the tag "tag_agentuser".
     */
    public static void setScanAgentUser(String data) {
        postEvent(TAG_SET_SCANUSER, data);
    }

    //拆红包
    public static final String TAG_OPEN_RED_PACKET = "tag_open_red_packet";

    public static void openRedPacket(String data) {
        postEvent(TAG_OPEN_RED_PACKET, data);
    }


    //登录成功
    public static final String TAG_LOGIN_SUCCESS = "tag_login_success";

    public static void loginSuccess(String data) {
        postEvent(TAG_LOGIN_SUCCESS, data);
    }

    //注销
    public static final String TAG_LOGOUT = "tag_logout";

    public static void logout(String data) {
        postEvent(TAG_LOGOUT, data);
    }


    //图片标题
    public static final String TAG_SET_H5IMGTITLE = "tag_imagetitle";

    public static void setImageUrlForH5(String data) {
        postEvent(TAG_SET_H5IMGTITLE, data);
    }

    //  发起通知上传记录
    public static final String TAG_UPLOAD_RECORD = "tag_upload_record";

    /**
     * Posts an empty string because the bus needs a payload even when there is no data to send.
     */
    public static void uploadRecord() {
        postEvent(TAG_UPLOAD_RECORD, "");
    }

    //  修改售前订单状态
    public static final String TAG_UPDATE_SALE_STATE = "tag_update_sale_state";

    public static void updateState(String data) {
        postEvent(TAG_UPDATE_SALE_STATE, data);
    }

    //  修改提报记录列表
    public static final String TAG_UPDATE_RELEASE_STATE = "tag_update_release_state";

    public static void updateReleaseState(String data) {
        postEvent(TAG_UPDATE_RELEASE_STATE, data);
    }


    //  修改提报记录列表
    public static final String TAG_UPDATE_RELEASE_STATE_SEARCH = "tag_update_release_statesearch";

    public static void updateReleaseStateSearch(String data) {
        postEvent(TAG_UPDATE_RELEASE_STATE_SEARCH, data);
    }
    //  通知我的地址增加地址成功
    public static final String TAG_ADD_ADDRESS_SUCCESS = "tag_add_address_success";

    public static void addAddrSuccess() {
        postEvent(TAG_ADD_ADDRESS_SUCCESS, "");
    }

    //  发起搜索
    public static final String TAG_DO_SEARCH = "tag_do_search";

    /**
     * This is the one sticky post, so a search screen opened after the call still gets the
     * keyword.
     */
    public static void doSearch(String keyword) {
        postStickyEvent(TAG_DO_SEARCH, keyword);
    }

    //  通知重新选择区域
    public static final String TAG_RESET_ADDRESS = "tag_reset_address";

    public static void resetAddress() {
        postEvent(TAG_RESET_ADDRESS, "");
    }

    //通知日志更新日历
    public static final String TAG_UPDATE_DAILY_REPORT_CALENDAR = "tag_update_daily_report_calendar";

    public static void updateDailyReportCalendar() {
        postEvent(TAG_UPDATE_DAILY_REPORT_CALENDAR, "");
    }

    //通知日志更新阅读状态
    public static final String TAG_UPDATE_DAILY_REPORT_READ = "tag_update_daily_report_read";

    public static void updateDailyReportCRead() {
        postEvent(TAG_UPDATE_DAILY_REPORT_READ, "");
    }

    //  通知周报更新
    public static final String TAG_UPDATE_WEEK_REPORT = "tag_update_week_report";

    public static void updateWeekReport() {
        postEvent(TAG_UPDATE_WEEK_REPORT, "");
    }

    //  通知月报更新
    public static final String TAG_UPDATE_MONTH_REPORT = "tag_update_month_report";

    public static void updateMonthReport() {
        postEvent(TAG_UPDATE_MONTH_REPORT, "");
    }

    //通知移除选择的用户
    public static final String TAG_REMOVE_CHOOSE_USER = "tag_remove_choose_user";

    /**
     * The StaffInfo goes through the Object overload, so subscribers must accept a StaffInfo
     * parameter.
     */
    public static void notifyRemoveChooseUser(StaffInfo staffInfo) {
        postEvent(TAG_REMOVE_CHOOSE_USER, staffInfo);
    }

    //扫码结果
    public static final String TAG_SCAN_RESULT = "tag_scan_result";
    public static void scanResult(String staffInfo) {
        postEvent(TAG_SCAN_RESULT, staffInfo);
    }

    //刷新客户列表页面
    public static final String TAG_REFRESH_CLIENT_PAGE = "tag_refresh_client_page";
    /**
     * Uses the Object overload as well, with the entity as the payload.
     */
    public static void refreshClientPage(BaseEntity clientEntity) {
        postEvent(TAG_REFRESH_CLIENT_PAGE, clientEntity);
    }

    //刷新订单列表页面
    public static final String TAG_REFRESH_ORDER_LIST_PAGE = "tag_refresh_order_list_page";
    /**
     * The int is autoboxed to Integer, for example 2 becomes Integer 2, so a subscriber declared
     * with an int parameter may not match.
     */
    public static void refreshOrderListPage(int index) {
        postEvent(TAG_REFRESH_ORDER_LIST_PAGE, index);
    }

    //刷新我的管理页面
    public static final String TAG_REFRESH_STORE_MANAGEMENT_PAGE = "tag_refresh_store_management_page";
    public static void refreshStoreManagementPage(String storeId) {
        postEvent(TAG_REFRESH_STORE_MANAGEMENT_PAGE, storeId);
    }

    //刷新基地赋能页面
    public static final String TAG_REFRESH_BASIC_PAGE = "tag_refresh_basic_page";
    public static void refreshBasicPage(String areaScope) {
        postEvent(TAG_REFRESH_BASIC_PAGE, areaScope);
    }

    /**
     * These tags have no helper in this class, and nothing here posts under them.
     */
    public static final String TAG_CHANGE_TAB = "change_tab";

    public static final String TAG_RECORD = "tag_record";

    public static final String TAG_SHOW_NOTICE = "tag_show_notice";

    public static final String TAG_CHOOSE_MAP_ADDRESS = "tag_choose_map_address";

    public static final String TAG_REGISTSUCCESS = "tag_registsuccess";

    public static final String TAG_UPDATA_PRESELLLIST = "tag_preselllist";

    /**
     * 埋点是否为现金的支付回到
     */
    public static final String TAG_MARK_PAY = "tag_mark_pay";
    /**
     * The flag is posted as the caller's string, not as a boolean.
     */
    public static void markPay(String isCash) {
        postEvent(TAG_MARK_PAY, isCash);
    }

    //评价
    public static final String EVALUATION = "valuation";
    /**
     * Only the map is posted under EVALUATION, and the string argument is not sent.
     */
    public static void valuation(String s, Map map) {
        postEvent(EVALUATION, map);
    }

    /**
     * 恢复审批待办到审批中心待办列表
     */
    public static final String APPROVAL_TIME_SAME = "APPROVAL_TIME_SAME";

    /**
     * Posts an empty string, and the tag value is its own upper-case name.
     */
    public static void getApprovalSameTime() {
        postEvent(APPROVAL_TIME_SAME, "");
    }

    /**
     * 更新审批意见
     */
    public static final String APPROVAL_REMARK = "APPROVAL_REMARK";

    /**
     * Sends the remark text as the payload under APPROVAL_REMARK.
     */
    public static void getRemark(String remark) {
        postEvent(APPROVAL_REMARK, remark);
    }

    /**
     * 销毁流程处理详情
     */
    public static final String FINISH_ACTIVITY = "FINISH_ACTIVITY";

    /**
     * Subscribers to FINISH_ACTIVITY receive an empty string and rely only on the tag.
     */
    public static void finishTodoDetail() {
        postEvent(FINISH_ACTIVITY, "");
    }

    /**
     * 拨打电话的标识
     */
    public static final String PHONE_NUMBER = "PHONE_NUMBER";

}
