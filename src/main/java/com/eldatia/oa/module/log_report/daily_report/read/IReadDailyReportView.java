/*
 * Callbacks the presenter uses to hand the review screen list pages, load failures, the current
 * date label, the date dialog and score-submission results.
 */
package com.eldatia.oa.module.log_report.daily_report.read;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.DailyReportReadBean;

import java.util.List;

public interface IReadDailyReportView extends IBaseView {
    void onBindReadList(boolean isRefresh, List<DailyReportReadBean> list);

    void onLoadFailed();

    void onUpdateDate(String mCurrentDate);

    void onShowChooseDateDialog();

    void onSuccessCallback(DailyReportReadBean mReadInfo);
}
