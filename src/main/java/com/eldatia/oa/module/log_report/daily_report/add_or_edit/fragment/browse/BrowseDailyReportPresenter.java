/*
 * Turns a DailyReportDetailBean into view calls: plan JSON to today's list, actual JSON to the
 * summary list, then the score section after filling defaults into the bean.
 */
package com.eldatia.oa.module.log_report.daily_report.add_or_edit.fragment.browse;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.torsanix.model.report.daily_report.DailyReportDetailBean;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.List;

/**
 * 浏览日报
 */

public class BrowseDailyReportPresenter extends BasePresenter<IBrowseDailyReportView> {

    public BrowseDailyReportPresenter(Context context, IBrowseDailyReportView viewCallback) {
        super(context, viewCallback);
    }

    void loadDetailInfo(DailyReportDetailBean mDetailBean) {
        if (null != mDetailBean) {
            List<PlanBean> planBeanList;
            // An empty planJson skips the today callback entirely, so that section is neither
            // cleared nor filled; the JSON is parsed even when the empty flag then discards it.
            if (!TextUtils.isEmpty(mDetailBean.getPlanJson())) {
                planBeanList = JSON.parseArray(mDetailBean.getPlanJson(), PlanBean.class);
                if (!mDetailBean.isPlanEmptyFlag()) {
                    mViewCallback.onGenerateTodayViews(planBeanList);
                } else {//用户没有填写日报
                    mViewCallback.onGenerateTodayViews(null);
                }
            }
            // Same rule for the summary section, keyed on actualJson and its own empty flag.
            if (!TextUtils.isEmpty(mDetailBean.getActualJson())) {
                planBeanList = JSON.parseArray(mDetailBean.getActualJson(), PlanBean.class);
                if (!mDetailBean.isActualEmptyFlag()) {
                    mViewCallback.onGenerateSummaryViews(planBeanList);
                } else {//用户没有填写总结
                    mViewCallback.onGenerateSummaryViews(null);
                }
            }
            // Defaulting to 0 avoids unboxing null in the view's score > 0 check and keeps
            // onBindScoreViews from filling the score section.
            if (mDetailBean.getScore() == null) {
                mDetailBean.setScore(0);
            }
            if (TextUtils.isEmpty(mDetailBean.getScoreNote())) {
                mDetailBean.setScoreNote("暂无评分备注信息");
            }
            mViewCallback.onBindScoreViews(mDetailBean);
        }
    }
}
