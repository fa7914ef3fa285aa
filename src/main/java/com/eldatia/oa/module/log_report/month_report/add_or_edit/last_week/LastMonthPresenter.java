/*
 * Owns the editable list of summary items for the first page and redraws the view through
 * onGenerateItem after every change. loadWeekReportInfo must run first, because it is the only
 * path that sets planList: it parses planJson or falls back to three blank items. collectParams
 * turns the list and the note into a parameter map, or shows a toast and returns null.
 */
package com.eldatia.oa.module.log_report.month_report.add_or_edit.last_week;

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

public class LastMonthPresenter extends BasePresenter<ILastMonthView> {
    private List<PlanBean> planList;
    private WeekReportDetailBean mWeekReportBean;
    public LastMonthPresenter(Context context, ILastMonthView viewCallback) {
        super(context, viewCallback);
    }

    /**
     * 加载本月的总结内容
     */
    void loadWeekReportInfo(WeekReportDetailBean reportBean) {
        this.mWeekReportBean = reportBean;
        if (mWeekReportBean == null || TextUtils.isEmpty(mWeekReportBean.getPlanJson())) {
            //说明当前是新建状态，则直接生成空的布局
            mViewCallback.onGenerateItem(generateEmptyList());
        }else{
            planList = JSON.parseArray(mWeekReportBean.getPlanJson(), PlanBean.class);
            // Parsed JSON that yields no items also falls back to three blank rows, so the page
            // never opens empty.
            if (!DailyReportUtils.isListEmpty(planList)){
                mViewCallback.onGenerateItem(planList);
            }else {
                mViewCallback.onGenerateItem(generateEmptyList());
            }
        }
    }

    void deleteItem(int index) {
        // A null or empty list does nothing. With 3 items, deleting index 1 leaves 2 rows, redrawn
        // as 0 and 1; with 1 item only the toast is shown.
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

    /**
     * 构建三条空的计划总结条目
     */
    List<PlanBean> generateEmptyList() {
        // This replaces the planList field, so the returned list is the one the view edits and
        // collectParams reads.
        planList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            planList.add(PlanBean.newInstance());
        }

        return planList;
    }

    Map<String, Object> collectParams(String actualNote) {
        if (!DailyReportUtils.isSummaryContentEmpty(planList)){
            Map<String,Object> params = new HashMap<>();
            params.put("theme","");//主题
            params.put("planJson",JSON.toJSONString(planList));//计划列表
            params.put("planNote","");//计划补充描述
            params.put("actualNote",actualNote);//实际完成补充内容
            return params;
        }else {
            mViewCallback.showToast("请补充完善本月计划总结内容");
        }
        // Null tells the caller that validation failed and that the user has already been told.
        return null;
    }

    /**
     * 添加一项工作计划
     */
    void appendItem() {
        // This needs loadWeekReportInfo to have set planList.
        planList.add(PlanBean.newInstance());
        mViewCallback.onGenerateItem(planList);
    }
}
