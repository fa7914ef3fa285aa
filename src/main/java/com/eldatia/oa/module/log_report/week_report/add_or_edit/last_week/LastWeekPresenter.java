/*
 * Keeps the summary page's plan items in planList and redraws the view by re-sending the whole
 * list after each change. loadWeekReportInfo must run first: it parses planJson into planList, or
 * makes three blank items when there is none. appendItem and deleteItem rely on planList having
 * been set. collectParams serializes the list as planJson along with the note text.
 */
package com.eldatia.oa.module.log_report.week_report.add_or_edit.last_week;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.oa.module.log_report.daily_report.DailyReportUtils;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.report.week_report.WeekReportDetailBean;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本周总结
 */
public class LastWeekPresenter extends BasePresenter<ILastWeekView> {

    private List<PlanBean> planList;
    private WeekReportDetailBean mWeekReportBean;

    public LastWeekPresenter(Context context, ILastWeekView callback) {
        super(context, callback);
    }


    /**
     * 初始化
     */
    void loadWeekReportInfo(WeekReportDetailBean mWeekReportBean) {
        this.mWeekReportBean = mWeekReportBean;

        // A null bean or a blank planJson both lead to three blank rows.
        if (mWeekReportBean == null || TextUtils.isEmpty(mWeekReportBean.getPlanJson())) {
            mViewCallback.onGenerateItem(generateEmptyList());
        } else {
            planList = JSON.parseArray(mWeekReportBean.getPlanJson(), PlanBean.class);
            // A parsed but empty array, such as "[]", is treated the same as missing JSON.
            if (DailyReportUtils.isListEmpty(planList)) {
                mViewCallback.onGenerateItem(generateEmptyList());
            } else {
                mViewCallback.onGenerateItem(planList);
            }
        }
    }

    /**
     * 删除
     */
    void deleteItem(int index) {
        // Guards against an unset or empty list; in that case nothing is removed and no toast is
        // shown.
        if (ListUtils.isEmpty(planList)) return;
        if (canDelete()) {
            planList.remove(index);
            mViewCallback.onGenerateItem(planList);
        } else {
            mViewCallback.showToast("请至少填写一项任务");
        }
    }

    private boolean canDelete() {
        // At least one item must remain: with 2 items a delete leaves 1, and with 1 item the
        // delete is refused and a toast is shown.
        if (planList.size() > 1) return true;
        return false;
    }


    /**
     * 初始生成空的集合
     */
    List<PlanBean> generateEmptyList() {
        // Replaces planList, so the list handed to the view is the one that later edits, appends
        // and deletes act on.
        planList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            PlanBean planBean = PlanBean.newInstance();
            planList.add(planBean);
        }
        return planList;
    }

    /**
     * 收集参数
     */
    Map<String, Object> collectParams(String actualNote) {

        // On empty content this shows a toast and returns null, so callers must handle null.
        if (!DailyReportUtils.isSummaryContentEmpty(planList)) {
            Map<String, Object> params = new HashMap<>();
            // theme and planNote are always sent as empty strings; only planJson and actualNote
            // carry data.
            params.put("theme", "");
            params.put("planJson", JSON.toJSONString(planList));
            params.put("planNote", "");
            params.put("actualNote", actualNote);
            return params;
        } else {
            mViewCallback.showToast("请补充完善本周计划总结内容");
        }
        return null;
    }

    /**
     * 追加
     */
    void appendItem() {
        // Adds one blank item and redraws every row.
        planList.add(PlanBean.newInstance());
        mViewCallback.onGenerateItem(planList);
    }
}
