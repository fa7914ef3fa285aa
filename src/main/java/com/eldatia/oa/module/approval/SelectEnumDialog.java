/*
 * Shows a full-width dialog at the bottom of the screen that lists ThreeItemEntity2 items by name
 * and passes the tapped item to one listener. Tapping does not close the dialog, so closing it
 * after a choice is left to the listener or to cancel. Cancel only dismisses.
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
import com.torsanix.model.basic_entity.ThreeItemEntity2;

import java.util.List;

/**
 * 选择item
 */
public class SelectEnumDialog extends Dialog {
    private RecyclerView recyclerView;
    private List<ThreeItemEntity2> dataList;
    private TextView tvCancle;
    private ItemAdapter itemAdapter;
    /**
     * Must be set before the first tap, since the click handler calls it without a null check.
     */
    private ISelectOption iSelectOption;

    public SelectEnumDialog(Context context, List<ThreeItemEntity2> dataList) {
        super(context, R.style.CitySelectDialogStyle);
        this.dataList = dataList;
        initDialog();
    }

    private void initDialog() {
        setContentView(R.layout.dialog_selcet_item);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);

        recyclerView = findViewById(R.id.recycleview);
        tvCancle = findViewById(R.id.tv_cancle);
        // The adapter is given dataList itself, so changes to that list show after a refresh.
        itemAdapter = new ItemAdapter(R.layout.item_select_option, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(itemAdapter);

        tvCancle.setOnClickListener(v1 -> dismiss());
        // Passes the whole entity, not its position, so the caller gets the id and name together.
        itemAdapter.setOnItemClickListener((adapter, view, position) -> iSelectOption.onSelect((ThreeItemEntity2) adapter.getItem(position)));
        itemAdapter.notifyDataSetChanged();
    }

    public void setiSelectOption(ISelectOption iSelectOption) {
        this.iSelectOption = iSelectOption;
    }

    public interface ISelectOption {
        void onSelect(ThreeItemEntity2 data);
    }


    class ItemAdapter extends BaseQuickAdapter<ThreeItemEntity2, BaseViewHolder> {

        public ItemAdapter(int layoutResId, @Nullable List<ThreeItemEntity2> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ThreeItemEntity2 item) {
            // Only the name is shown. Other fields of the entity are not displayed.
            helper.setText(R.id.tv_select, item.getName());
        }
    }
}
