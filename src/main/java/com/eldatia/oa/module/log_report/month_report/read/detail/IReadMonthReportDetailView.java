/*
 * View callbacks through which the presenter hands over the two parsed PlanBean lists, one per
 * report section; either list may be null.
 */
package com.eldatia.oa.module.log_report.month_report.read.detail;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.List;

public interface IReadMonthReportDetailView extends IBaseView {

    void onGenerateLastWeekView(List<PlanBean> planBeans);

    void onGenerateThisWeekView(List<PlanBean> planBeans);
}
