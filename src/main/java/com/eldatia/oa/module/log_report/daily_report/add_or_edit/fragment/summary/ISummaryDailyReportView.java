/*
 * Contract the summary presenter uses to drive its view: clear all row layouts, add one row per
 * plan bean, and gather the parameters to submit.
 */
package com.eldatia.oa.module.log_report.daily_report.add_or_edit.fragment.summary;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.Map;

public interface ISummaryDailyReportView extends IBaseView {
    void emptyItemLayout();

    void generateItemLayout(PlanBean bean);

    Map<String,Object> collectParams();
}
