/*
 * Callbacks through which NotMentionReportPresenter hands the screen its loading state, list
 * pages, period choices and evaluation outcomes, mostly from network callbacks.
 */
package com.eldatia.oa.module.log_report.week_report.read.notMentionReport;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.model.report.daily_report.DailyReportReadBean;
import com.torsanix.model.report.daily_report.NotMentionReportBean;

import java.util.List;

/**
 * 注释：没有提交的日志View
 */
public interface NotMentionReportView extends IBaseView {

    void onLoadFailed();

    /**
     * isRefresh is true when list holds page 0 and false for any later page.
     */
    void onBindReadList(boolean isRefresh, List<NotMentionReportBean> list);

    void onSuccessCallback(DailyReportReadBean data);

    void evaluationCallback(boolean isSuccess,String userId,String evaluation);

    void onUpdateDate(String time);

    void onShowChooseDateDialog();

    void onUpdateWeekDate(List<DailyReportBean.DataDic.DailyBean> dataList, String startDate, String endDate);


}
