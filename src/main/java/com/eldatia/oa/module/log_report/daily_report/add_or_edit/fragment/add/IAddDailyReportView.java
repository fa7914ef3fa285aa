/*
 * Callbacks the add presenter uses to draw rows, plus collectParams, which returns the submit map
 * or null when nothing can be sent.
 */
package com.eldatia.oa.module.log_report.daily_report.add_or_edit.fragment.add;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.List;
import java.util.Map;

/**
 * 日报录入
 */

public interface IAddDailyReportView extends IBaseView{

    void onGenerateInitViewList(List<PlanBean> planList);

    void onAddReport(int num, PlanBean planBean);

    Map<String, Object> collectParams();
}
