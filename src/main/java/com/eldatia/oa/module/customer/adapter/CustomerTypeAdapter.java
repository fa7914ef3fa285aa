/*
 * Lists customer type names and shows the select flag only on the row whose adapter position
 * equals selectedPosition, which starts at the first row.
 */
package com.eldatia.oa.module.customer.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;

import java.util.List;

public class CustomerTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition = 0;

    public CustomerTypeAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_customer_type, item);
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setVisible(R.id.img_select_flag, true);
        } else {
            helper.setVisible(R.id.img_select_flag, false);
        }
    }

    /**
     * This only stores the position. The caller must refresh the adapter for the flag to move,
     * because convert reads the value only when a row is bound.
     */
    public void setIsselect(int select) {
        selectedPosition = select;

    }
}
