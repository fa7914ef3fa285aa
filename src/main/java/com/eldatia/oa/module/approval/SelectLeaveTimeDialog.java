/*
 * Shows a full-width dialog at the bottom of the screen for picking one LeaveTypeBean, listed by
 * name, and passes the tapped bean to one listener. The dialog stays open after a tap, and cancel
 * only dismisses it.
 */
package com.eldatia.oa.module.approval;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.approcal.LeaveTypeBean;

import java.util.List;

/**
 * 选择请假时间
 */
public class SelectLeaveTimeDialog extends Dialog {
    private RecyclerView recyclerView;
    private List<LeaveTypeBean> dataList;
    private TextView tvCancle;
    private ItemAdapter itemAdapter;
    /**
     * Must be set before the first tap, since the click handler calls it without a null check.
     */
    private ISelectOption iSelectOption;

    public SelectLeaveTimeDialog(Context context, List<LeaveTypeBean> dataList) {
        super(context, R.style.CitySelectDialogStyle);
        this.dataList = dataList;
        initDialog();
    }

    private void initDialog() {
        // A null list returns before setContentView. The dialog then shows no layout, and its
        // views and adapter stay null.
        if(dataList==null)return;
        setContentView(R.layout.dialog_selcet_item);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);

        recyclerView = findViewById(R.id.recycleview);
        tvCancle = findViewById(R.id.tv_cancle);
        itemAdapter = new ItemAdapter(R.layout.item_select_option, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(itemAdapter);

        tvCancle.setOnClickListener(v1 -> dismiss());
        // Passes the whole bean, so the caller gets every field of the chosen leave type.
        itemAdapter.setOnItemClickListener((adapter, view, position) -> iSelectOption.onSelect((LeaveTypeBean) adapter.getItem(position)));
        itemAdapter.notifyDataSetChanged();
    }

    public void setiSelectOption(ISelectOption iSelectOption) {
        this.iSelectOption = iSelectOption;
    }

    public interface ISelectOption {
        void onSelect(LeaveTypeBean data);
    }


    class ItemAdapter extends BaseQuickAdapter<LeaveTypeBean, BaseViewHolder> {

        public ItemAdapter(int layoutResId, @Nullable List<LeaveTypeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LeaveTypeBean item) {
            // Shows only the bean's name in each row.
            helper.setText(R.id.tv_select, item.getName());
        }
    }
}
