/*
 * Callbacks the presenter uses to drive the screen: date and week labels, page binding, load
 * failure and evaluation results.
 */
package com.eldatia.oa.module.log_report.daily_report.read.notMentionReport;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.model.report.daily_report.DailyReportReadBean;
import com.torsanix.model.report.daily_report.NotMentionReportBean;

import java.util.List;

public interface NotMentionReportView extends IBaseView {

    /**
     * 更新日期
     *
     * @param date 显示的日期字符串
     */
    void onUpdateDate(String date);

    /**
     * 显示日期选择
     */
    void onShowChooseDateDialog();

    void onLoadFailed();

    /**
     * needClear is true for the first page. A list shorter than 20 marks the last page.
     */
    void onBindReadList(boolean needClear, List<NotMentionReportBean> list);

    void evaluationCallback(boolean isSuccess,String userId,String content);

    /**
     * 更新周日期
     *
     * @param list 周日期列表
     */
    void onUpdateWeekDate(List<DailyReportBean.DataDic.DailyBean> list);

    void onSuccessCallback(DailyReportReadBean readBean);


}
