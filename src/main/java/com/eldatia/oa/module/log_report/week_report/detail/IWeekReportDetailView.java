/*
 * Callbacks the week report detail presenter uses to fill the screen: two PlanBean lists, taken
 * from the plan and actual JSON, and the user header.
 */
package com.eldatia.oa.module.log_report.week_report.detail;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.user_entity.UserInfoBean;

import java.util.List;

public interface IWeekReportDetailView extends IBaseView {

    void onGenerateLastWeekView(List<PlanBean> list);

    void onGenerateThisWeekView(List<PlanBean> list);

    void onBindUserInfo(UserInfoBean userInfoBean);
}
