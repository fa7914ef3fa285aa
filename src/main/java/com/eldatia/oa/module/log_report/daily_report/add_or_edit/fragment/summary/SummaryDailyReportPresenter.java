/*
 * Keeps the summary rows as one list of PlanBean objects and drives the view to draw them. Each
 * method that adds or removes rows sets each bean's num to its index and calls generateItemLayout
 * per bean; deleteSummaryItem relies on that match when it removes by position. loadPlanList must
 * run first, as it creates the list the other methods use.
 */
package com.eldatia.oa.module.log_report.daily_report.add_or_edit.fragment.summary;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.oa.module.log_report.daily_report.DailyReportUtils;
import com.torsanix.model.report.daily_report.DailyReportDetailBean;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SummaryDailyReportPresenter extends BasePresenter<ISummaryDailyReportView> {

    private List<PlanBean> planList;

    public SummaryDailyReportPresenter(Context context, ISummaryDailyReportView view) {
        super(context, view);
    }

    /***
     * 加载计划列表
     * @param detailBean
     */
    void loadPlanList(DailyReportDetailBean detailBean) {
        planList = new ArrayList<>();
        // Rows come from actualJson first, then planJson, otherwise three blank beans; when
        // planJson is empty, actualJson is not parsed at all. An empty actualJson with two plans
        // gives rows numbered 0 and 1.
        if (detailBean == null || TextUtils.isEmpty(detailBean.getPlanJson())) {
            initDetailLayout();
        } else {
            List<PlanBean> plans = JSON.parseArray(detailBean.getPlanJson(), PlanBean.class);
            List<PlanBean> actuals = JSON.parseArray(detailBean.getActualJson(), PlanBean.class);
            if (!DailyReportUtils.isListEmpty(actuals)) {
                for (int i = 0; i < actuals.size(); i++) {
                    PlanBean bean = actuals.get(i);
                    bean.setNum(i);
                    planList.add(bean);
                    mViewCallback.generateItemLayout(bean);
                }
            } else if (!DailyReportUtils.isListEmpty(plans)) {
                for (int i = 0; i < plans.size(); i++) {
                    PlanBean bean = plans.get(i);
                    bean.setNum(i);
                    planList.add(bean);
                    mViewCallback.generateItemLayout(bean);
                }
            } else {
                initDetailLayout();
            }
        }
    }

    /**
     * 删除条目
     *
     * @param position 条目索引号
     */
    void deleteSummaryItem(int position) {
        // After the removal, every remaining row is renumbered and redrawn: deleting position 1 of
        // three rows leaves nums 0 and 1.
        if (!ListUtils.isEmpty(planList)) planList.remove(position);
        mViewCallback.emptyItemLayout();
        for (int i = 0; i < planList.size(); i++) {
            PlanBean deteBean = planList.get(i);
            deteBean.setNum(i);
            mViewCallback.generateItemLayout(planList.get(i));
        }
    }

    private void initDetailLayout() {
        for (int i = 0; i < 3; i++) {
            PlanBean bean = PlanBean.newInstance();
            bean.setNum(i);
            planList.add(bean);
            mViewCallback.generateItemLayout(bean);
        }
    }

    /**
     * 追加一条计划
     */
    void appendPlan() {
        PlanBean bean = PlanBean.newInstance();
        // The new num is the size before adding, so with three rows the new bean gets 3, matching
        // its index.
        bean.setNum(planList.size());
        planList.add(bean);
        mViewCallback.generateItemLayout(bean);
    }

    /**
     * 判断输入内容是否满足要求
     *
     * @return
     */
    boolean isInputEnough() {
        // Progress is checked before content, so only the first failing rule is shown as a toast.
        if (DailyReportUtils.isSummaryEmpty(planList)) {
            mViewCallback.showToast("请至少填写一任务总结进度");
            return false;
        }
        if (DailyReportUtils.isSummaryContentEmpty(planList)) {
            mViewCallback.showToast("请完善好总结内容后评分");
            return false;
        }
        return true;
    }

    public List<PlanBean> getPlanList() {
        return planList;
    }
}
