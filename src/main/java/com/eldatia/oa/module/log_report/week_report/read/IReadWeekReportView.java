/*
 * Callbacks for a week-report reading screen: a read list with a success flag, a load failure,
 * date text and week-range updates, a date-chooser request and a single-item success.
 */
package com.eldatia.oa.module.log_report.week_report.read;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.model.report.week_report.WeekReportReadBean;

import java.util.List;

public interface IReadWeekReportView extends IBaseView {

    void onBindReadList(boolean isSucc, List<WeekReportReadBean> readBeanList);

    void onLoadFailed();

    void onUpdateDate(String dateText);

    void onShowChooseDateDialog();

    void onUpdateWeekDate(List<DailyReportBean.DataDic.DailyBean> weekList, String startDate, String endDate);

    void onSuccessCallback(WeekReportReadBean itemBean);
}
