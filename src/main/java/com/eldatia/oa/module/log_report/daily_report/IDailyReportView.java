/*
 * View contract for the daily-report calendar screen. DailyReportPresenter calls
 * onUpdateCalendarBg, onSetDate, onScrollToDate and onSetDailyInfo; the other methods build the
 * plan and summary views and open the date picker.
 */
package com.eldatia.oa.module.log_report.daily_report;

import android.widget.TextView;

import com.eldatia.common.basic_mvp.IBaseView;
import com.eldatia.oa.module.log_report.widget.SummaryItemLayout;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.List;

public interface IDailyReportView extends IBaseView {
    void onShowDateDialog();
    void onSetDate(String date);
    void onGeneratePlanContent(List<PlanBean> list);
    TextView onGenerateTextView(String text);
    SummaryItemLayout onGenerateSummaryView(int position,PlanBean planBean);
    void onGenerateSummaryContent(List<PlanBean> list);
    void onUpdateCalendarBg(int newResId);
    /**
     * month is 1-based, as the presenter passes it.
     */
    void onScrollToDate(int year,int month, int day);
    void onSetDailyInfo(DailyReportBean.DataDic.DailyBean dailyBean, DailyReportBean.DataDic.Statistical statistical);
}
