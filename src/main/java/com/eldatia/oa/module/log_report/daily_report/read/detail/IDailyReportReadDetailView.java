/*
 * Callbacks the presenter uses to drive the daily report scoring screen: the input check, plan and
 * summary rows, score and user header binding, and tip dialogs.
 */
package com.eldatia.oa.module.log_report.daily_report.read.detail;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.DailyReportReadBean;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.List;

public interface IDailyReportReadDetailView extends IBaseView {
    boolean isInputEnough();

    void onGenerateTodayViews(List<PlanBean> todayPlans);

    void onGenerateSummaryViews(List<PlanBean> todaySummaries);

    void onBindScoreViews(DailyReportReadBean readBean);

    void onBindUserInfo();

    void onShowTipDialog(String tipMsg);
}
