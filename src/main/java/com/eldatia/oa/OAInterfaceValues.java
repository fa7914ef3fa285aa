/*
 * Collects every server address the app calls, as string constants grouped into nested interfaces
 * by feature area: accounts, departments, daily reports, attendance, approvals, training, notices,
 * customers and more. Most entries append a relative path to OA_HOST. OA_HOST is resolved once
 * from MyApplication.loaderUrl when this interface is first initialized. The privacy pages use
 * OA_HOST_H5 instead, and a few entries are fixed absolute addresses. Because OA_HOST is not a
 * compile-time constant, reading any nested field built on it first initializes this interface.
 * Whatever value the loader URL holds at that moment is therefore kept by every endpoint, and
 * later changes to it are not seen.
 */
package com.eldatia.oa;

import com.eldatia.common.utils.UrlHostUtil;

/**
 * Interface fields are implicitly public static final, so each entry is a shared constant read as
 * OAInterfaceValues.Group.NAME and is never rebuilt while the process runs.
 */
public interface OAInterfaceValues {
    /**
     * A plain literal, so it is a compile-time constant that the compiler copies into each class
     * reading it; changing it requires recompiling those callers, and it does not follow the
     * configured host.
     */
    String OA_UPDATE = "https://img2.oa-vendor.example/appStore/oa/app-release_oa.apk";
    /**
     * Derived by UrlHostUtil.getGlobalHost from the loader URL. Every path below is appended with
     * no leading slash, so "v1/login" only forms a proper address if this value ends with a
     * separator.
     */
    String OA_HOST = UrlHostUtil.getGlobalHost(MyApplication.loaderUrl);
    /**
     * Built the same way as OA_HOST but from the H5 loader URL; in this file only the
     * PrivacyPolicy pages use it.
     */
    String OA_HOST_H5 = UrlHostUtil.getGlobalHostH5(MyApplication.loaderH5Url);
    /**
     * Obtained without any loader URL argument, unlike the two hosts above, and no other entry in
     * this file is built from it.
     */
    String ZD_H5_LICENCE = UrlHostUtil.getZDlicenseH5();


    /**
     * Account and session endpoints; each value is already a complete address, e.g. OA_HOST
     * followed by "v1/user/info", so callers use it as is.
     */
    interface User {
        String LOGIN = OA_HOST + "v1/login";

        String PreLogin = OA_HOST + "v1/PreLogin";

        String LOGIN_OUT = OA_HOST + "v1/login/loginout";

        String USER_INFO = OA_HOST + "v1/user/info";

        String CHANGE_PASSWORD = OA_HOST + "v1/user/updatepwd";

        String USER_CANCELLATION = OA_HOST + "v1/user/UserCancellation";

        String USER_SWITCH_TENANT_LOGIN = OA_HOST + "v1/user/SwitchTenantLogin";
    }

    /**
     * FILTER_USER_BY_KEY has the same path as Approcal.GET_USER, so both constants reach one
     * server endpoint, and a path change must be made in both places.
     */
    interface Dept {
        //获取所有部门树种用户
        String GET_ALL_TREE_DEPT_USER = OA_HOST + "v1/dept/AllTreeUser";

        //写入最近选择人员
        String WRITE_RECENT_CHOOSE = OA_HOST + "v1/dept/SetRecentChoose";
        //获取最近选择人员
        String GET_RECENT_CHOOSE = OA_HOST + "v1/dept/GetRecentChoose";

        //删除最近选择人员
        String DELETE_RECENT_CHOOSE_USER = OA_HOST + "v1/dept/DelRecentChoose";

        //获取部门树
        String GET_DEPT_TREE = OA_HOST + "v1/dept/trees";

        //获取职位列表
        String GET_POSITION_LIST = OA_HOST + "v1/orgSort/dutyTree";

        //搜索
        String FILTER_USER_BY_KEY = OA_HOST + "v1/dept/searchdup";

    }

    /**
     * Single version-check endpoint, built on OA_HOST; it is separate from the fixed OA_UPDATE
     * address at the top.
     */
    interface Version {
        String GET_APPVERSION = OA_HOST + "v1/Version/GetAppVersion";
    }

    interface Calendar {
        //获取工作时间安排
        String GET_WORKING_TIME = OA_HOST + "v1/attendance/usershift";
    }

    /**
     * onlinePreview is a fixed absolute prefix that ends in "url=" and does not depend on OA_HOST.
     * Callers append the address to preview, not a path. That address should be URL-encoded if it
     * carries its own query, or its parameters would be read as belonging to the preview request.
     */
    interface Daily {
        String GET_DAILY_REVIEW_LIST = OA_HOST + "v1/Daily/GetDailyReviewList";
        String GET_DAILY = OA_HOST + "v1/Daily/GetDaily";
        //在线预览
        String onlinePreview = "https://app.oa-vendor.example/preview/onlinePreview?url=";


        //增加日报评分接口
        String ADD_DAILY_SCORE = OA_HOST + "v1/Daily/AddDailyScore";

        //提交日报接口(修改)
        String EDIT_DAILY = OA_HOST + "v1/Daily/EditDaily";

        //添加日报接口
        String ADD_DAILY = OA_HOST + "v1/Daily/AddDaily";

        //获取 未提交日报列表
        String GetNotBeenSubmittedList = OA_HOST + "v1/Daily/GetNotBeenSubmittedList";

        //增加 日报批阅接口
        String AddDailyEvaluation = OA_HOST + "v1/Daily/AddDailyEvaluation";

        //获取 我的日报列表 v1/Daily/GetDailyList
        String GET_ME_DAILY_LIST = OA_HOST + "v1/Daily/GetDailyList";

    }

    interface Contact {
        //获取内部通讯录
        String INNER_CONTACT = OA_HOST + "v1/AddressBook/GetUsersAddressBooks";

        //获取外部通讯录
        String OUTER_CONTACT = OA_HOST + "v1/AddressBook/GetAddressBookList";
    }

    /**
     * Recruitment paths sit directly under the host, without the "v1/" segment that the other
     * groups put in front of their paths.
     */
    interface Recruit {
        //招聘-统计列表
        String RECRUIT_COUNTPERSON = OA_HOST + "recruit/countperson";

        //获取列表
        String RECRUIT_LISTPERSON = OA_HOST + "recruit/listperson";

        //获取招聘信息详细
        String RECRUIT_INFOPERSON = OA_HOST + "recruit/infoperson";

        //获取流程明细
        String RECRUIT_ISMOBILE = OA_HOST + "recruit/ismobile";

        //已招聘详情
        String RECRUIT_INFO = OA_HOST + "recruit/info";

        //招聘计划新增
        String ADD_RECRUIT = OA_HOST + "recruit/add";

        //招聘计划删除
        String DELETE_RECRUIT = OA_HOST + "recruit/delete";

        //绑定面试计划
        String RECRUIT_GETFACEPLAN = OA_HOST + "recruit/getfaceplan";

        //通过面试
        String RECRUIT_ADOPTPERSON = OA_HOST + "recruit/adoptperson";

        //获取面试计划的所有操作评论记录
        String RECRUIT_LISTREMARK = OA_HOST + "recruit/listremark";
    }

    interface FileUp {
        //上传文件
        String UPLOAD_FILE = OA_HOST + "v1/uploadsdb";
    }

    /**
     * Distinct from CheckIn.TRACK_LOCATION: this one targets PositionReport, that one
     * RealTimeReport, so the two constants are not interchangeable.
     */
    interface LocationUp {
        //上报位置数据
        String LOCATION_UP = OA_HOST + "v1/Attendance/PositionReport";
    }

    /**
     * Besides the attendance paths, this group also holds GET_USER_TENANT, which lives under
     * v1/user. Each path is copied verbatim, including its letter case: "Attendance" here,
     * "attendance" in SHIFT_OVERTIME.
     */
    interface CheckIn {
        /**
         * 获取签到时间
         */
        String CHECK_IN_INFO = OA_HOST + "v1/Attendance/UserShiftDetails";

        /**
         * 签到
         */
        String CHECK_IN = OA_HOST + "v1/Attendance/ClockIn";

        /**
         * 上报实时位置
         */
        String TRACK_LOCATION = OA_HOST + "v1/Attendance/RealTimeReport";

        /**
         * 我的班次
         */
        String MY_SHIFTS = OA_HOST + "v1/Attendance/ApplyUserShift";

        /**
         * 签到历史
         */
        String MY_HISTORY = OA_HOST + "v1/Attendance/GetRealTimeLocation";

        //比对加班是否重复  v1/attendance/ShiftOvertime
        String SHIFT_OVERTIME = OA_HOST + "v1/attendance/ShiftOvertime";

        /**
         * 判断获取租户接口
         */
        String GET_USER_TENANT = OA_HOST + "v1/user/GetUserTenant";

    }

    /**
     * Approval application endpoints. SUBMIT_APPROCAL uses the lower-case "approvalapply" segment
     * while Update_APPROCAL uses "ApprovalApply", and each is kept as written.
     */
    interface Approcal {
        String APPROCAL_LIST = OA_HOST + "v1/approvalapply/getapprovalprocessList";

        //GetApprovalProcessOftenList
        String GetApprovalProcessOftenList = OA_HOST + "v1/ApprovalApply/GetApprovalProcessOftenList";

        //获取审批类型列表
        String APPROCAL_TYPE_LIST = OA_HOST + "v1/approval/getapprovaltypelist";

        //获取/v1/approval/getprocessinfoadd
        String ADD_APPROCAL = OA_HOST + "v1/approval/getprocessinfoadd";

        //提交/v1/approvalapply/add
        String SUBMIT_APPROCAL = OA_HOST + "v1/approvalapply/add";

        //提交/v1/approvalapply/update
        String Update_APPROCAL = OA_HOST + "v1/ApprovalApply/Update";

        //获取审批段信息  /v1/ApprovalApply/ApprovalPeriodTimeDetail
        String ApprovalPeriodTimeDetail = OA_HOST + "v1/ApprovalApply/ApprovalPeriodTimeDetail";


        //获取审批工作小时
        String ApprovalPeriodTime = OA_HOST + "v1/ApprovalApply/ApprovalPeriodTime";

        //搜索用户
        String GET_USER = OA_HOST + "v1/dept/searchdup";

        //搜索用户职位/v1/user/positions
        String GET_USER_POSITIONS = OA_HOST + "v1/user/positions";

        //获取请假类型
        String GET_LEAVETYPE = OA_HOST + "v1/leavemanage/getleavetype";


        //获取抄送人来源/v1/approvalapply/getcopylist
        String GET_COPYLIST = OA_HOST + "v1/approvalapply/getcopylist";


        //获取今日完成/v1/attendance/donetoday
        String GET_DONETODAY = OA_HOST + "v1/attendance/donetoday";

        //获取指定假条时间/v1/leavemanage/getleavetime
        String GET_LEAVE_TIME = OA_HOST + "v1/leavemanage/getleavetime";

        //获取加班时间/v1/attendance/getworkinghours
        String GET_WORKING_HOURS = OA_HOST + "v1/attendance/getworkinghours";

        //获取月度加班时间/v1/attendance/monthOvertime
        String GET_MONTH_OVERTIME = OA_HOST + "v1/attendance/monthOvertime";


        //获取是否分公司/v1/approval/getisstepbranchlist
        String IS_STEPBRANCH = OA_HOST + "v1/approval/getisstepbranchlist";

    }

    interface ToDo {
        //获取审批列表
        String TODO_LIST = OA_HOST + "v1/approvalapply/getapprovalapplylist";

        //获取审批详情
        String TODO_DETAIL = OA_HOST + "v1/approvalapply/getapplyinfo?id=";

        //同意申请/v1/approvalapply/approvaldispose
        String DISPOSE = OA_HOST + "v1/approvalapply/approvaldispose";

        //获取审批列表/v1/approvalapply/getapprovallist
        String TODO_MY_APPROVAL_LIST = OA_HOST + "v1/approvalapply/getapprovallist";

        //获取抄送列表/v1/approvalapply/getapprovalcopytolist
        String TODO_COPY_LIST = OA_HOST + "v1/approvalapply/getapprovalcopytolist";

        //更新申请状态 v1/approvalapply/updateapplystatus
        String UPDATE_STATUS = OA_HOST + "v1/approvalapply/updateapplystatus";

        //抄送  v1/approvalapply/applycopyto
        String COPY_TO = OA_HOST + "v1/approvalapply/applycopyto";

        //已阅  v1/approvalapply/AddApprovalCopyToRead
        String READ_COPY = OA_HOST + "v1/approvalapply/AddApprovalCopyToRead";

        /**
         * Also id-suffixed: appending an application id, such as 7, produces
         * "...getapprovalhandlelist?id=7" for that application.
         */
        String HANDLE_LIST = OA_HOST + "v1/approvalapply/getapprovalhandlelist?id=";

        /**
         * Unlike HANDLE_LIST just above, this address has no query suffix and is used as is.
         */
        String AddApprovalArchive = OA_HOST + "v1/ApprovalApply/AddApprovalArchive";

        //新增备注/v1/ApprovalApply/remarkapply
        String remarkapply = OA_HOST + "v1/ApprovalApply/remarkapply";
    }

    /**
     * GET_COMMENTRECORD_LIST and ADD_COMMENTRECORD resolve to the same addresses as the like-named
     * Customer entries, so the commentrecord endpoint is shared between the two groups.
     */
    interface Train {
        //新任务列表
        String TRAIN_LIST = OA_HOST + "v1/Training/GetMeTrainingList";

        //新任务详情
        String TRAIN_DETAIL = OA_HOST + "v1/Training/GetTraining";

        //完成正文阅读
        String COMPLETE_TRAINING = OA_HOST + "v1/Training/CompleteTraining";

        //新问卷列表
        String MEQUESTIONNAIRE_LIST = OA_HOST + "v1/Training/GetMeQuestionnaireList";

        //获取问卷
        String GET_TRAINING = OA_HOST + "v1/Training/GetMeQuestionnaire";

        //提交问卷
        String ADD_QUESTION = OA_HOST + "v1/Training/AddMeQuestionnaire";

        //获取评论记录列表
        String GET_COMMENTRECORD_LIST = OA_HOST + "v1/commentrecord/list";

        //新增评论记录列表
        String ADD_COMMENTRECORD = OA_HOST + "v1/commentrecord/add";

        //删除评论记录列表
        String DELETE_COMMENTRECORD = OA_HOST + "v1/commentrecord/delete";
    }

    /**
     * Notice endpoints all sit under v1/Notices, so the detail, list, category and followed-notice
     * calls share one server path prefix.
     */
    interface Notice {
        //获取公告详情
        String NOTICE_DETAIL = OA_HOST + "v1/Notices/GetNotice";


        //关注公告
        String STAR_NOTICE = OA_HOST + "v1/Notices/AttentionNotice";

        //获取公告列表
        String NOTICE_LIST = OA_HOST + "v1/Notices/GetNoticeList";

        //获取分类列表
        String NOTICE_TYPE_LIST = OA_HOST + "v1/Notices/GetCategoryNameList";

        //获取我关注的公告
        String MINE_NOTICE_LIST = OA_HOST + "v1/Notices/GetNoticeAttentionList";
    }

    /**
     * One address covers every listed enum type at once. The segment after "enumlist/" is the
     * whole set of requested type names, so adding a type means appending its name to that
     * segment. Removing a name stops it from being requested at all.
     */
    interface Enum {
        //获取枚举数据
        //属性名：使用 - 链接
        String ENUM_VALUE = OA_HOST + "v1/utils/enumlist/ExportType-eApplyForType-eAuditStatus-eSex-eEducation-eIsfreeze-eDeptType-ePositionlevel-eIdType-eIsPositive-eLeaveOfficeType-ePlaceBirthType-eMarriageType-eFertilityType-eAskLeaveType-eBusinessTripType-eWorkOvertimeType-ePaidLeaveType-eGenerationType-eCompanyType-eRecruitEducation-eWorkType-eChannel-eRecruitReason-eScenarioType-eChooseType-eProjectStatus";
    }

    /**
     * CRUD endpoints for customers, their contacts and customer projects. The follow-up record
     * entries reuse the commentrecord paths also found in Train, plus MODIFY_COMMENTRECORD, which
     * appears only here.
     */
    interface Customer {
        // 新增客户
        String CREATE_CUSTOMER = OA_HOST + "v1/customer/add";
        //编辑客户
        String UPDATE_CUSTOMER = OA_HOST + "v1/customer/update";
        // 获取客户信息
        String GET_CUSTOMER_INFO = OA_HOST + "v1/customer/info";
        // 获取客户列表
        String CUSTOMER_LIST = OA_HOST + "v1/customer/list";
        // 获取客户设置类型
        String CUSTOMER_TYPE_LKIST = OA_HOST + "v1/customersetup/type";
        // 获取地址
        String CUSTOMER_PLACE = OA_HOST + "v1/place/listall";
        // 新增客户联系人
        String CUSTOMER_CONTACTS_ADD = OA_HOST + "v1/contacts/add";
        // 编辑客户联系人
        String CUSTOMER_CONTACTS_UPDATE = OA_HOST + "v1/contacts/update";
        // 删除客户联系人
        String CUSTOMER_CONTACTS_DELETE = OA_HOST + "v1/contacts/delete";
        // 新增客户项目
        String CUSTOMERPROJECT_ADD = OA_HOST + "v1/customerproject/add";
        //v1/customerproject/list
        //获取客户项目列表
        String GET_CUSTOMERPROJECT_LIST = OA_HOST + "v1/customerproject/list";
        //编辑客户项目
        String CUSTOMERPROJECT_UPDATE = OA_HOST + "v1/customerproject/update";
        //删除客户项目
        String CUSTOMERPROJECT_DELETE = OA_HOST + "v1/customerproject/delete";
        //获取客户项目信息
        String GET_CUSTOMERPROJECT_INFO = OA_HOST + "v1/customerproject/info";

        // 获取跟进记录(评论记录列表)
        String GET_COMMENTRECORD_LIST = OA_HOST + "v1/commentrecord/list";
        //编辑跟进记录
        String MODIFY_COMMENTRECORD = OA_HOST + "v1/commentrecord/modify";
        //新增跟进记录
        String ADD_COMMENTRECORD = OA_HOST + "v1/commentrecord/add";
    }

    /**
     * The only group built on OA_HOST_H5, so these static pages follow the H5 loader URL rather
     * than the API host used everywhere else.
     */
    interface PrivacyPolicy {
        //用户协议
        String PRIVACY_AGREEMENT = OA_HOST_H5 + "static/agreement.html";
        //隐私政策
        String PRIVACY_POLICY = OA_HOST_H5 + "static/privacy-agreement.html";

    }
}
