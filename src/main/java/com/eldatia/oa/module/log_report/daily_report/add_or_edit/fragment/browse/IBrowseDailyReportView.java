/*
 * Callbacks the browse presenter makes; the two list methods accept null to mean nothing was
 * filled in, and onBindScoreViews receives the bean after defaults are applied.
 */
package com.eldatia.oa.module.log_report.daily_report.add_or_edit.fragment.browse;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.DailyReportDetailBean;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.List;

/**
 * 浏览日报
 */

public interface IBrowseDailyReportView extends IBaseView{

    void onGenerateTodayViews(List<PlanBean> planList);

    void onGenerateSummaryViews(List<PlanBean> planList);

    void onBindScoreViews(DailyReportDetailBean mDetailBean);
}
