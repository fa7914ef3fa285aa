/*
 * Binds each weekly report to a card showing its date range, an optional abnormal-status tag, an
 * action label and two nested lists parsed from the report's plan and actual JSON. convert picks
 * the label from whether a plan exists and how now compares with the end date, then builds or
 * reuses one WeekItemAdapter per list, cached in mCacheMap under a prefix plus the report id. Taps
 * on the label or on any nested row go to the ActionListener, so setActionListener must be called
 * before the user can tap.
 */
package com.eldatia.oa.module.log_report.week_report.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.eldatia.oa.module.log_report.daily_report.DailyReportUtils;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class WeekReportAdapter extends BaseQuickAdapter<DailyReportBean.DataDic.DailyBean, BaseViewHolder> {

    //缓存当前的数据
    private HashMap<String, WeekItemAdapter> mCacheMap = new HashMap<>();
    /**
     * Key prefixes that keep the two cached lists of one report apart, e.g. id 7 gives
     * "LAST_WEEK_7" and "THIS_WEEK_7".
     */
    private final String TARGET_LAST_WEEK = "LAST_WEEK_";
    private final String TARGET_THIS_WEEK = "THIS_WEEK_";

    public WeekReportAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setActionListener(ActionListener listener) {
        this.mActionListener = listener;
    }

    /**
     * Call before loading new data: cached list adapters are looked up by id only, so without
     * clearing, a report whose JSON changed keeps showing its old rows.
     */
    public void cleanMapCache() {
        mCacheMap.clear();
    }


    @Override
    protected void convert(BaseViewHolder helper, DailyReportBean.DataDic.DailyBean item) {

        helper.setText(R.id.txt_week_during, item.getDate() + " 至 " + item.getEndDate());
        // get(0) expects at least one abnormal-name entry; the tag is hidden when that entry's
        // name is empty.
        helper.setVisible(R.id.txt_append, !TextUtils.isEmpty(item.getAbnormalName().get(0).getName()));
        helper.setText(R.id.txt_append, item.getAbnormalName().get(0).getName());
        RecyclerView lastWeekRecycler = helper.getView(R.id.recycle_last_week);
        lastWeekRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerView thisWeekRecycler = helper.getView(R.id.recycle_this_week);
        thisWeekRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        TextView actionTxt = helper.getView(R.id.txt_action);

        final List<PlanBean> planJson = JSON.parseArray(item.getPlanJson(), PlanBean.class);
        final List<PlanBean> actualJson = JSON.parseArray(item.getActualJson(), PlanBean.class);
        // Label rule: no plan entries gives "新增" (add); otherwise a positive compareTwoCalendar of
        // now against the end date gives "查看" (view), else "编辑" (edit).
        if (DailyReportUtils.isListEmpty(planJson)) {
            actionTxt.setText("新增");
        } else {
            if (DateUtils.compareTwoCalendar(Calendar.getInstance(), DateUtils.parse2calendar("yyyy-MM-dd", item.getEndDate())) > 0) {
                actionTxt.setText("查看");
            } else {
                actionTxt.setText("编辑");
            }
        }
        // Snapshot of the label for the nested-row listeners; the label's own listener reads the
        // text again at click time.
        final String actionName = actionTxt.getText().toString();
        actionTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActionListener.onClickAction(item, actionTxt.getText().toString());
            }
        });

        WeekItemAdapter weekLastItem = mCacheMap.get(TARGET_LAST_WEEK + item.getId());
        WeekItemAdapter weekThisItem = mCacheMap.get(TARGET_THIS_WEEK + item.getId());

        // A cached adapter keeps the listener and item captured when it was first built, so
        // rebinding the same id reuses them instead of reparsing.
        if (weekLastItem == null) {
            List<PlanBean> planBeanList = planJson;
            if (DailyReportUtils.isListEmpty(planBeanList)) {
                planBeanList = new ArrayList<>();
                // An empty plan list is replaced by a single placeholder row saying the weekly
                // summary is not yet submitted, so the nested list is never blank.
                planBeanList.add(PlanBean.newInstance("尚未提交本周工作总结"));
            }
            weekLastItem = new WeekItemAdapter(R.layout.item_single_text, planBeanList);
            weekLastItem.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int i) {
                    mActionListener.onClickAction(item, actionName);
                }
            });
        }
        mCacheMap.put(TARGET_LAST_WEEK + item.getId(), weekLastItem);

        lastWeekRecycler.setAdapter(weekLastItem);

        if (weekThisItem == null) {
            // The second list shows actualJson, with its own placeholder saying next week's plan
            // is not yet submitted.
            List<PlanBean> planBeanList = actualJson;
            if (DailyReportUtils.isListEmpty(planBeanList)) {
                planBeanList = new ArrayList<>();
                planBeanList.add(PlanBean.newInstance("尚未提交下周工作计划"));
            }
            weekThisItem = new WeekItemAdapter(R.layout.item_single_text, planBeanList);
            weekThisItem.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int i) {
                    mActionListener.onClickAction(item, actionName);
                }
            });
        }
        mCacheMap.put(TARGET_THIS_WEEK + item.getId(), weekThisItem);
        thisWeekRecycler.setAdapter(weekThisItem);


    }

    public interface ActionListener {
        void onClickAction(DailyReportBean.DataDic.DailyBean data, String actionName);
    }

    private ActionListener mActionListener;
}
