/*
 * Turns the JSON held in a week report bean into PlanBean lists and passes them to the view. The
 * plan JSON feeds the last-week section and the actual JSON feeds the this-week section.
 */
package com.eldatia.oa.module.log_report.week_report.read.detail;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.report.week_report.WeekReportReadBean;

public class ReadWeekReportDetailPresenter extends BasePresenter<IReadWeekReportDetailView> {

    public ReadWeekReportDetailPresenter(Context mContext, IReadWeekReportDetailView mViewCallback) {
        super(mContext, mViewCallback);
    }

    /**
     * 加载周报明细数据
     * A missing or empty list is passed on as no items, so the section shows its placeholder.
     */
    void loadWeekInfo(WeekReportReadBean weekReportBean) {
        // A null bean triggers neither callback, so both sections keep whatever the layout already
        // holds.
        if (null != weekReportBean) {
            String planJson = weekReportBean.getPlanJson();
            // An empty string is mapped to null before parsing, so JSON.parseArray only runs on
            // non-empty text.
            mViewCallback.onGenerateLastWeekView(TextUtils.isEmpty(planJson) ? null : JSON.parseArray(planJson, PlanBean.class));
            String actualJson = weekReportBean.getActualJson();
            mViewCallback.onGenerateThisWeekView(TextUtils.isEmpty(actualJson) ? null : JSON.parseArray(actualJson, PlanBean.class));
        }
    }
}
