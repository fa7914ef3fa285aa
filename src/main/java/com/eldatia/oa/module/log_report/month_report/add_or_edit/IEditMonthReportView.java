/*
 * Callbacks that the presenter uses to build the report tabs and to move the pager to a tab.
 */
package com.eldatia.oa.module.log_report.month_report.add_or_edit;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.week_report.WeekReportDetailBean;

public interface IEditMonthReportView extends IBaseView {

    void onBindWeekInfoFragment(WeekReportDetailBean beanInfo);

    void onChangeTabPosition(int position);
}
