package com.eldatia.oa.module.log_report.week_report.add_or_edit;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.week_report.WeekReportDetailBean;

/**
 * 周报fragment 操作逻辑
 */

public interface IEditWeekReportView extends IBaseView {

    /**
     * 周报详情
     *
     * @param weekDetailBean 周报详情
     */
    void onBindWeekInfoFragment(WeekReportDetailBean weekDetailBean);

    /**
     * 切换到相应的tab下面去
     *
     * @param tabPosition 切换到下标
     */
    void onChangeTabPosition(int tabPosition);
}
