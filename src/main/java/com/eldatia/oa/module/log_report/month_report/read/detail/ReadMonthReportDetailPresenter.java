package com.eldatia.oa.module.log_report.month_report.read.detail;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.report.week_report.WeekReportReadBean;
import com.torsanix.utils.ext.ListUtils;

import java.util.List;

public class ReadMonthReportDetailPresenter extends BasePresenter<IReadMonthReportDetailView> {

    public ReadMonthReportDetailPresenter(Context context, IReadMonthReportDetailView viewCallback) {
        super(context, viewCallback);
    }

    /**
     * planJson feeds the last-week callback and actualJson feeds the this-week callback. A null
     * bean, an empty string or an empty parsed list skips that callback, so the section keeps
     * whatever it already holds.
     */
    void loadWeekInfo(WeekReportReadBean bean) {
        if (bean != null) {
            String planStr = bean.getPlanJson();
            if (!TextUtils.isEmpty(planStr)) {
                List<PlanBean> data = JSON.parseArray(planStr, PlanBean.class);
                if (!ListUtils.isEmpty(data)) {
                    mViewCallback.onGenerateLastWeekView(data);
                }
            }
            String summaryStr = bean.getActualJson();
            if (!TextUtils.isEmpty(summaryStr)) {
                List<PlanBean> data = JSON.parseArray(summaryStr, PlanBean.class);
                if (!ListUtils.isEmpty(data)) {
                    mViewCallback.onGenerateThisWeekView(data);
                }
            }
        }
    }
}
