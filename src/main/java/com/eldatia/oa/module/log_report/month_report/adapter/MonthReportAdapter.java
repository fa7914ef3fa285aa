/*
 * Renders each month report as a card with a month label, an optional make-up label, an action
 * label and two nested lists. The lists come from the report's plan and actual JSON. The action
 * label is picked from whether a plan exists and whether the report falls in the current calendar
 * month. Taps on the label or on any nested row go to one ActionListener, along with that label
 * text. Nested adapters are cached per report id, so rebinding a recycled card reuses them instead
 * of re-parsing.
 */
package com.eldatia.oa.module.log_report.month_report.adapter;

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

public class MonthReportAdapter extends BaseQuickAdapter<DailyReportBean.DataDic.DailyBean, BaseViewHolder> {
    private ActionListener mActionListener;
    private final String TARGET_LAST_MONTH = "LAST_MONTH_";
    private final String TARGET_THIS_MONTH = "THIS_MONTH_";
    /**
     * Keys are a prefix plus the report id, so each report holds two entries; entries persist
     * until cleanMapCache, so a report reloaded under the same id keeps the list built on its
     * first bind.
     */
    private HashMap<String, MonthItemAdapter> mCacheMap = new HashMap<>();

    public MonthReportAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void cleanMapCache() {
        mCacheMap.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, final DailyReportBean.DataDic.DailyBean data) {
        // Calendar.MONTH is zero-based, so a date whose MONTH field is 2 is shown as "3月".
        helper.setText(R.id.txt_month_during, DateUtils.parse2calendar("yyyy-MM-dd", data.getDate()).get(Calendar.MONTH) + 1 + "月");

        // Reads only the first abnormal entry, so getAbnormalName() must hold at least one
        // element; the label shows only when that entry has a non-empty name.
        helper.setVisible(R.id.txt_append, !TextUtils.isEmpty(data.getAbnormalName().get(0).getName())); //设置是否允许补写
        helper.setText(R.id.txt_append, data.getAbnormalName().get(0).getName());

        final RecyclerView mLastRecyclerView = helper.getView(R.id.recycle_last_month);
        mLastRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        final RecyclerView mThisRecyclerView = helper.getView(R.id.recycle_this_month);
        mThisRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        final TextView mActionTxt = helper.getView(R.id.txt_action);
        final List<PlanBean> mLastMonthData = JSON.parseArray(data.getPlanJson(), PlanBean.class); //上月工作总结
        final List<PlanBean> mThisMonthData = JSON.parseArray(data.getActualJson(), PlanBean.class);//下月工作计划


        // An empty plan means no report exists yet ("新增"); otherwise the report's year and month
        // are compared with today, for example the same year and month gives "编辑" and any earlier
        // month gives "查看".
        if (DailyReportUtils.isListEmpty(mLastMonthData)) {
            mActionTxt.setText("新增");
        } else {
            //判断当前的月报日期是否为当前月份
            int item_month = DateUtils.parse2calendar("yyyy-MM-dd", data.getDate()).get(Calendar.MONTH);
            int item_year = DateUtils.parse2calendar("yyyy-MM-dd", data.getDate()).get(Calendar.YEAR);

            int now_month = Calendar.getInstance().get(Calendar.MONTH);
            int now_year = Calendar.getInstance().get(Calendar.YEAR);

            if (now_year == item_year && now_month == item_month) {
                mActionTxt.setText("编辑");
            } else {
                mActionTxt.setText("查看");
            }
        }

        // Captured once per bind and used by the nested row listeners, while the label's own
        // listener reads its text at click time.
        final String mActionName = mActionTxt.getText().toString();

        mActionTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the label text itself, so it must branch on these exact
                // strings.
                mActionListener.onClickAction(data, mActionTxt.getText().toString());
            }
        });

        // 缓存内容
        MonthItemAdapter mLastMonthAdapter = mCacheMap.get(TARGET_LAST_MONTH + data.getId());

        MonthItemAdapter mThisMonthAdapter = mCacheMap.get(TARGET_THIS_MONTH + data.getId());

        if (mLastMonthAdapter == null) {

            List<PlanBean> mLastMonthInner = mLastMonthData;
            // A one-row placeholder replaces an empty or missing list so the card shows a hint
            // instead of blank space.
            if (DailyReportUtils.isListEmpty(mLastMonthData)) {
                mLastMonthInner = new ArrayList<>();
                mLastMonthInner.add(PlanBean.newInstance("尚未提交本月工作总结"));
            }

            mLastMonthAdapter = new MonthItemAdapter(R.layout.item_single_text, mLastMonthInner);


            mLastMonthAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mActionListener.onClickAction(data, mActionName);
                }
            });

        }


        // Stores the adapter again even when it came from the cache, which leaves the same entry
        // in place.
        mCacheMap.put(TARGET_LAST_MONTH + data.getId(), mLastMonthAdapter);

        mLastRecyclerView.setAdapter(mLastMonthAdapter);

        if (mThisMonthAdapter == null) {
            List<PlanBean> mThisMonthInner = mThisMonthData;
            if (DailyReportUtils.isListEmpty(mThisMonthData)) {
                mThisMonthInner = new ArrayList<>();
                mThisMonthInner.add(PlanBean.newInstance("尚未提交下月工作计划"));
            }

            mThisMonthAdapter = new MonthItemAdapter(R.layout.item_single_text, mThisMonthInner);

            mThisMonthAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    mActionListener.onClickAction(data, mActionName);
                }
            });

        }

        mCacheMap.put(TARGET_THIS_MONTH + data.getId(), mThisMonthAdapter);

        mThisRecyclerView.setAdapter(mThisMonthAdapter);
    }


    public interface ActionListener {
        void onClickAction(DailyReportBean.DataDic.DailyBean data, String action);
    }
}
