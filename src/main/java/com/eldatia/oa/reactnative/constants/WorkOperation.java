/*
 * Permission code strings for the work modules, in the form Utils.getPermissionData matches as
 * whole tokens against the saved permission string, so "WR-Day" and "WR-Day-001" count as distinct
 * codes.
 */
package com.eldatia.oa.reactnative.constants;

public class WorkOperation {
    public static String OA_Contacts ="OA-Contacts";//员工架构浏览 - 查看企业内员工信息
    public static String OA_ClientManage ="OA-ClientManage";//客户管理 - 查看客户信息，跟进客户
    public static String WR_Day ="WR-Day";//查看本人日报以及下属日报，处理审批评论
    public static String WR_Week ="WR-Week";//查看本人周报以及下属周报，处理审批评论
    public static String WR_Month ="WR-Month";//查看本人月报以及下属月报，处理审批评论
    public static String TR_QuestionSurvey ="TR-QuestionSurvey";//问卷发布/回收情况和结果 - 问卷发布回收，参与问卷调查
    public static String TR_Notifi ="TR-Notifi";//历史通知公告 - 历史通知发布，对通知点赞，查看OA公告信息，查看我的点赞

    public static String WR_Day_001 ="WR-Day-001";//拥有这个权限才能发日报，查看日报


    public static String WR_Month_001 ="WR-Day-001"; //拥有这个权限才能发月报


    public static String WR_Week_001 ="WR-Day-001"; //拥有这个权限才能发周报

}
