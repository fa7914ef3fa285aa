/*
 * Callbacks the week-report presenter drives on its screen. They cover binding a non-empty month
 * of reports, clearing an empty month, showing attendance totals and setting the month label.
 */
package com.eldatia.oa.module.log_report.week_report;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.DailyReportBean.DataDic.DailyBean;
import com.torsanix.model.report.daily_report.DailyReportBean.DataDic.Statistical;

import java.util.List;

public interface IWeekReportView extends IBaseView {

    void onBindWeekList(List<DailyBean> weekReportBeans);

    void onEmptyWeekList();

    void onShowDateDialog();

    void onTotleData(Statistical statistical);

    void onSetDefaultDate(String dateString);
}
