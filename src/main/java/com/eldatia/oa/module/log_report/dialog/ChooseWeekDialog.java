/*
 * Shows a full-width bottom dialog listing DailyBean items through WeekTimeAdapter and passes the
 * tapped bean to the ActionListener. It follows the same pattern as the month list dialog, but
 * uses the week layout and forwards styleType to the adapter.
 */
package com.eldatia.oa.module.log_report.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldatia.oa.R;
import com.eldatia.oa.module.log_report.week_report.adapter.WeekTimeAdapter;
import com.torsanix.model.report.daily_report.DailyReportBean;

import java.util.List;

public class ChooseWeekDialog extends Dialog implements View.OnClickListener {
    private  ActionListener mActionListener;

    private WeekTimeAdapter mAdapter;
    private RecyclerView mWeekRecyclerView;

    /**
     * Tap positions index into this list, so it must keep the same order and size as the rows the
     * adapter shows.
     */
    private List<DailyReportBean.DataDic.DailyBean> mweekReportBeanList;

    /**
     * Passed unchanged to WeekTimeAdapter, which decides how each value is rendered.
     */
    private int styleType = 0;

    /**
     * Both fields are stored before initDialog runs, because the adapter built there needs the
     * list and styleType.
     */
    public ChooseWeekDialog(Context context, List<DailyReportBean.DataDic.DailyBean> weekReportBeanList,int styleType) {
        super(context, R.style.CitySelectDialogStyle);
        mweekReportBeanList = weekReportBeanList;
        this.styleType = styleType;
        initDialog(context);
    }

    /**
     * Set this before any row can be tapped, because the row click handler calls the listener
     * directly.
     */
    public void setActionListener(ActionListener listener) {
        this.mActionListener = listener;
    }
    private void initDialog(Context context) {
        setContentView(R.layout.dialog_week_time);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        mWeekRecyclerView = (RecyclerView) findViewById(R.id.recycle_week_report);
        mWeekRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new WeekTimeAdapter(R.layout.item_week_time,styleType);
        mAdapter.setNewData(mweekReportBeanList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DailyReportBean.DataDic.DailyBean reportBean = mweekReportBeanList.get(position);
                mActionListener.onClickAction(reportBean);
            }
        } );
        mWeekRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    public interface ActionListener {
        void onClickAction(DailyReportBean.DataDic.DailyBean weekReportBean);
    }
}
