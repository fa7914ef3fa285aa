/*
 * Callbacks a presenter uses to push monthly report results into the screen: the report list or an
 * empty state, the summary counts and the year label.
 */
package com.eldatia.oa.module.log_report.month_report;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.DailyReportBean;

import java.util.List;

public interface IMonthReportView extends IBaseView {

    /**
     * 绑定月报列表
     *
     * @param myMonthReportBeanList
     */
    void onBindMonthList(List<DailyReportBean.DataDic.DailyBean> myMonthReportBeanList);

    /**
     * 空月报列表
     */
    void onEmptyMonthList();

    /**
     * Opens the year picker; the activity also calls it itself when its year header is tapped.
     */
    void onShowDateDialog();

    /**
     * 显示总数据
     * @param data
     */
    void onTotleData(DailyReportBean.DataDic.Statistical data);

    /**
     * 设置默认日期
     * @param date
     */
    void onSetDefaultDate(String date);
}
