/*
 * Shows a full-width bottom dialog with a fixed list of three status choices and reports the
 * tapped one through OnDateSetListener. initDialog builds the StatusBean list and sets it as the
 * adapter's data. It then maps each tap back to the bean at that position.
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
import com.eldatia.oa.module.log_report.week_report.adapter.SelectStatusAdapter;
import com.torsanix.model.report.week_report.StatusBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择状态对话框
 */

public class ChooseStatusDialog extends Dialog implements View.OnClickListener {

    private RecyclerView mWeekRecyclerView;

    private OnDateSetListener mCallBack;

    /**
     * Filled once in initDialog in this order, so positions 0, 1 and 2 carry ids "0", "1" and "2",
     * and tap positions index into it directly.
     */
    private List<StatusBean> statusList = new ArrayList<>();

    private SelectStatusAdapter mAdapter;

    public ChooseStatusDialog(Context context) {
        super(context, R.style.CitySelectDialogStyle);
        initDialog(context);
    }

    private void initDialog(Context context) {
        setContentView(R.layout.dialog_status_select);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);

        // Id "0" is labelled as all statuses, and ids "1" and "2" as summarized and not
        // summarized.
        StatusBean bean0 = new StatusBean();
        bean0.setId("0");
        bean0.setName("全部");
        statusList.add(bean0);
        StatusBean bean1 = new StatusBean();
        bean1.setId("1");
        bean1.setName("已总结");
        statusList.add(bean1);
        StatusBean bean = new StatusBean();
        bean.setId("2");
        bean.setName("未总结");
        statusList.add(bean);
        mWeekRecyclerView = (RecyclerView) findViewById(R.id.recycle_week_report);
        mWeekRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new SelectStatusAdapter(R.layout.item_week_time);
        mAdapter.setNewData(statusList);
        mAdapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCallBack.onDateSet(statusList.get(position));
            }
        });
        mWeekRecyclerView.setAdapter(mAdapter);
    }

    public interface OnDateSetListener {
        void onDateSet(StatusBean statusBean);
    }

    /**
     * Must be set before a row is tapped, because the item click handler calls mCallBack directly.
     */
    public void setOnDataSetChangeListener(OnDateSetListener callback) {
        mCallBack = callback;
    }

    @Override
    public void onClick(View v) {

    }
}
