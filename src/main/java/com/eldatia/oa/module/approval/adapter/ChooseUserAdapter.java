/*
 * Lists users by name in small text and places a single tick on the row whose adapter position
 * equals isselectposition.
 */
package com.eldatia.oa.module.approval.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.approcal.UserDupBean;

import java.util.List;

public class ChooseUserAdapter extends BaseQuickAdapter<UserDupBean, BaseViewHolder> {

    /**
     * Changing the index does not redraw the list; the caller must notify the adapter.
     */
    public void setIsselectposition(int isselectposition) {
        this.isselectposition = isselectposition;
    }

    private int isselectposition = -1;

    public ChooseUserAdapter(@Nullable List<UserDupBean> data) {
        super(R.layout.item_choose_notice_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDupBean item) {
        if (item.isSelect())
            helper.setVisible(R.id.img_select_flag, true);
        else
            helper.setVisible(R.id.img_select_flag, false);

        // Only the row at isselectposition shows the tick, and the default -1 matches no row.
        if (isselectposition == helper.getAdapterPosition()) {
            helper.setVisible(R.id.img_select_flag, true);
        } else {
            helper.setVisible(R.id.img_select_flag, false);
        }
        TextView tv = helper.getView(R.id.tv_customer_type);
        // Size 12 is in scaled pixels, the unit TextView.setTextSize uses by default.
        tv.setTextSize(12);

        tv.setText(item.getName());
    }
}
