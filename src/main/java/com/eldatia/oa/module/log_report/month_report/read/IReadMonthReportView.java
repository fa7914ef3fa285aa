package com.eldatia.oa.module.log_report.month_report.read;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.week_report.WeekReportReadBean;

import java.util.List;

/**
 * DESC: 月报阅读记录 ViewCallback
 */
public interface IReadMonthReportView extends IBaseView {
    /** 选择日期 */
    void onShowChooseDateDialog();

    /** 加载失败 */
    void onLoadFailed();

    /** 绑定数据 */
    void onBindReadList(boolean isRefresh, List<WeekReportReadBean> readList);

    /** 成功后回调 */
    void onSuccessCallback(WeekReportReadBean deleteBean);

    /** 在界面上更新日期 dateTxt 日期文本 */
    void onUpdateDate(String dateTxt);
}
