/*
 * Keeps the list of plan entries for a new report and tells the view to redraw all rows, or append
 * one, as the list changes.
 */
package com.eldatia.oa.module.log_report.daily_report.add_or_edit.fragment.add;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 日报录入
 */

public class AddDailyReportPresenter extends BasePresenter<IAddDailyReportView> {

    public AddDailyReportPresenter(Context context, IAddDailyReportView viewCallback) {
        super(context, viewCallback);
    }

    private List<PlanBean> planList;

    /**
     * Must run before appendDailyReportItem, since planList is null until this assigns it.
     */
    void initDailyReportList() {
        planList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            planList.add(PlanBean.newInstance());
        }
        mViewCallback.onGenerateInitViewList(planList);
    }

    void appendDailyReportItem() {
        planList.add(PlanBean.newInstance());
        // Only the new row is drawn; with three entries the new one gets index 3.
        mViewCallback.onAddReport(planList.size() - 1, planList.get(planList.size() - 1));
    }

    void deleteItem(int indexPos) {
        if (!ListUtils.isEmpty(planList)) {
            // The last remaining entry cannot be removed; a toast asks for at least one task
            // instead.
            if (canDelete()) {
                planList.remove(indexPos);
                mViewCallback.onGenerateInitViewList(planList);
            } else {
                mViewCallback.showToast("请至少填写一项日报任务");
            }
        }
    }

    private boolean canDelete() {
        return planList.size() > 1;
    }

    List<PlanBean> getPlanList() {
        return planList;
    }
}
