/*
 * Holds the plan items for this page in planList and keeps the view in sync by re-sending the
 * whole list after each change. It reads and writes actualJson rather than planJson.
 * loadWeekReportInfo must run first, since appendItem and deleteItem use planList. collectParams
 * returns the serialized list, or null after a toast when the content is empty.
 */
package com.eldatia.oa.module.log_report.week_report.add_or_edit.this_week;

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
 * 下周计划
 */
public class ThisWeekPresenter extends BasePresenter<IThisWeekView> {

    private List<PlanBean> planList;
    private WeekReportDetailBean mWeekReportBean;

    public ThisWeekPresenter(Context context, IThisWeekView callback) {
        super(context, callback);
    }

    /**
     * 初始化
     */
    void loadWeekReportInfo(WeekReportDetailBean mWeekReportBean) {
        this.mWeekReportBean = mWeekReportBean;

        // A null bean or a blank actualJson both lead to three blank rows.
        if (mWeekReportBean == null || TextUtils.isEmpty(mWeekReportBean.getActualJson())) {
            mViewCallback.onGenerateItem(generateEmptyList());
        } else {
            planList = JSON.parseArray(mWeekReportBean.getActualJson(), PlanBean.class);
            // A parsed but empty array is treated the same as missing JSON.
            if (DailyReportUtils.isListEmpty(planList)) {
                mViewCallback.onGenerateItem(generateEmptyList());
            } else {
                mViewCallback.onGenerateItem(planList);
            }
        }
    }

    /**
     * 初始生成空的集合
     */
    List<PlanBean> generateEmptyList() {
        // Replaces planList, so the list the view renders is the one later changes act on.
        planList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            PlanBean planBean = PlanBean.newInstance();
            planList.add(planBean);
        }
        return planList;
    }

    /**
     * 删除
     */
    void deleteItem(int index) {
        // Guards against an unset or empty list; nothing happens and no toast is shown.
        if (ListUtils.isEmpty(planList)) return;
        if (canDelete()) {
            planList.remove(index);
            mViewCallback.onGenerateItem(planList);
        } else {
            mViewCallback.showToast("请至少填写一项任务");
        }
    }

    private boolean canDelete() {
        // At least one row must remain: from 2 rows a delete leaves 1, and a delete on 1 row is
        // refused with a toast.
        if (planList.size() > 1) return true;
        return false;
    }

    /**
     * 收集参数
     */
    Map<String, Object> collectParams() {

        // Emptiness is decided by DailyReportUtils.isSummaryContentEmpty over the whole list.
        if (!DailyReportUtils.isSummaryContentEmpty(planList)) {
            Map<String, Object> params = new HashMap<>();
            params.put("theme", "");
            //下周计划数组
            params.put("actualJson", JSON.toJSONString(planList));
            //计划说明
            params.put("actualNote", "");
            return params;
        } else {
            mViewCallback.showToast("请补充完善下周计划工作内容");
        }
        return null;
    }

    /**
     * 追加
     */
    void appendItem() {
        // Appends one blank item and redraws all rows.
        planList.add(PlanBean.newInstance());
        mViewCallback.onGenerateItem(planList);
    }
}
