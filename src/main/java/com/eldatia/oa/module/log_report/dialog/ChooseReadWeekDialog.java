/*
 * Shows a full-width bottom dialog listing the string maps given to the constructor through
 * ReadWeekTimeAdapter. Tapping a row passes the map at that position in the same list to the
 * ActionListener.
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
import com.eldatia.oa.module.log_report.week_report.adapter.ReadWeekTimeAdapter;

import java.util.List;
import java.util.Map;

public class ChooseReadWeekDialog extends Dialog implements View.OnClickListener {
    private  ActionListener mActionListener;

    private ReadWeekTimeAdapter mAdapter;
    private RecyclerView mWeekRecyclerView;

    /**
     * Tap positions index into this list, so it must keep the same order and size as the rows the
     * adapter shows.
     */
    private List<Map<String,String>> dateList;

    public ChooseReadWeekDialog(Context context, List<Map<String,String>> dateList) {
        super(context, R.style.CitySelectDialogStyle);
        this.dateList = dateList;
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
        mAdapter = new ReadWeekTimeAdapter(R.layout.item_week_time);
        // The same list reference is given to the adapter as its data.
        mAdapter.setNewData(dateList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String,String>  map = dateList.get(position);
                mActionListener.onClickAction(map);
            }
        } );
        mWeekRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {

    }

    public interface ActionListener {
        void onClickAction(Map<String,String>  map);
    }
}
