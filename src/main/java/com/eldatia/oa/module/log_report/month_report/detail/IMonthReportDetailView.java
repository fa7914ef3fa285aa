package com.eldatia.oa.module.log_report.month_report.detail;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.user_entity.UserInfoBean;

import java.util.List;

/**
 * DESC: 月报详情 ViewCallback
 */
public interface IMonthReportDetailView extends IBaseView {

    /** 生成上月工作总结 */
    void onGenerateLastMonthView(List<PlanBean> planList);

    /** 生成当月工作计划 */
    void onGenerateThisMonthView(List<PlanBean> planList);

    /**
     * 绑定用户信息
     * @param userInfoBean 用户信息
     */
    void onBindUserInfo(UserInfoBean userInfoBean);
}
