/*
 * Owns the editable plan list for the second page and redraws the view through onGenerateItem
 * after each change. loadWeekReportInfo parses actualJson, or creates three blank items for a new
 * or empty report. It is the only path that sets planList, so it must run before append or delete.
 * collectParams serializes the list under actualJson with a blank theme and note, or shows a toast
 * and returns null.
 */
package com.eldatia.oa.module.log_report.month_report.add_or_edit.this_week;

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

public class ThisMonthPresenter extends BasePresenter<IThisMonthView> {

    private WeekReportDetailBean mWeekReportBean;
    private List<PlanBean> planList;


    public ThisMonthPresenter(Context context, IThisMonthView viewCallback) {
        super(context, viewCallback);
    }

    /**
     * 加载下月的计划内容
     */
    void loadWeekReportInfo(WeekReportDetailBean reportBean) {
        this.mWeekReportBean = reportBean;
        if (mWeekReportBean == null || TextUtils.isEmpty(reportBean.getActualJson())) {
            //说明当前是新建状态，则直接生成空的布局
            mViewCallback.onGenerateItem(generateEmptyList());
        }else{
            planList = JSON.parseArray(mWeekReportBean.getActualJson(), PlanBean.class);

            // Parsed JSON with no items falls back to blank rows too, so at least one row is
            // always shown.
            if (!DailyReportUtils.isListEmpty(planList)){
                mViewCallback.onGenerateItem(planList);
            }else {
                mViewCallback.onGenerateItem(generateEmptyList());
            }
        }
    }

    /**
     * 构建三条空的计划内容条目
     */
    List<PlanBean> generateEmptyList() {
        // The field is assigned before returning, so the list the view edits is the one
        // collectParams later reads.
        planList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            planList.add(PlanBean.newInstance());
        }
        return planList;
    }

    void deleteItem(int index) {
        // With 2 items, deleting index 0 leaves 1; a further delete is refused with a toast
        // because canDelete needs more than one.
        if (!ListUtils.isEmpty(planList)){
            if (canDelete()){
                this.planList.remove(index);
                mViewCallback.onGenerateItem(planList);
            }else {

                mViewCallback.showToast("请至少填写一项任务");
            }
        }
    }

    private boolean canDelete() {
        return planList.size()>1;//至少保留一项，不允许删除至空
    }

    Map<String, Object> collectParams() {
        if (!DailyReportUtils.isSummaryContentEmpty(planList)){
            Map<String,Object> params = new HashMap<>();
            params.put("theme","");//主题
            params.put("actualJson",JSON.toJSONString(planList));//计划列表
            params.put("actualNote","");//计划补充描述

            return params;
        }else {
            mViewCallback.showToast("请补充完善下月计划工作内容");
        }
        // Null tells the caller that validation failed; the toast has already said why.
        return null;
    }

    /**
     * 添加一项工作计划
     */
    void appendItem() {
        planList.add(PlanBean.newInstance());
        mViewCallback.onGenerateItem(planList);
    }
}
