package com.eldatia.oa.module.log_report.month_report.read.detail;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.report.week_report.WeekReportReadBean;

public class ReadMonthReportDetailPresenter extends BasePresenter<IReadMonthReportDetailView> {

    public ReadMonthReportDetailPresenter(Context context, IReadMonthReportDetailView viewCallback) {
        super(context, viewCallback);
    }

    /**
     * planJson feeds the last-week callback and actualJson feeds the this-week callback. A null
     * bean skips both. An empty string or an empty parsed list is passed on as no items, so the
     * section shows its placeholder.
     */
    void loadWeekInfo(WeekReportReadBean bean) {
        if (bean != null) {
            String planStr = bean.getPlanJson();
            mViewCallback.onGenerateLastWeekView(TextUtils.isEmpty(planStr) ? null : JSON.parseArray(planStr, PlanBean.class));
            String summaryStr = bean.getActualJson();
            mViewCallback.onGenerateThisWeekView(TextUtils.isEmpty(summaryStr) ? null : JSON.parseArray(summaryStr, PlanBean.class));
        }
    }
}
