/*
 * Callbacks a week report detail screen implements so its presenter can hand it the parsed plan
 * items for each of its two sections.
 */
package com.eldatia.oa.module.log_report.week_report.read.detail;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.List;

public interface IReadWeekReportDetailView extends IBaseView {
    //加载上周工作
    void onGenerateLastWeekView(List<PlanBean> list);
    //加载本周工作
    void onGenerateThisWeekView(List<PlanBean> list);
}
