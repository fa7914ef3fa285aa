/*
 * Lists approval type names and shows a tick only on the row whose adapter position equals
 * isselectposition.
 */
package com.eldatia.oa.module.approval.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.approcal.ApprocalTypeBean;

import java.util.List;

public class ApprocalTypeAdapter extends BaseQuickAdapter<ApprocalTypeBean, BaseViewHolder> {

    /**
     * Only stores the index; the caller has to notify the adapter for the tick to move.
     */
    public void setIsselectposition(int isselectposition) {
        this.isselectposition = isselectposition;
    }

    /**
     * The default -1 matches no position, so no row is ticked until one is chosen.
     */
    private int isselectposition=-1;

    public ApprocalTypeAdapter(@Nullable List<ApprocalTypeBean> data) {
        super(R.layout.item_choose_notice_type,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprocalTypeBean item) {
        if(isselectposition==helper.getAdapterPosition())
            helper.setVisible(R.id.img_select_flag,true);
        else
            helper.setVisible(R.id.img_select_flag,false);
        helper.setText(R.id.tv_customer_type,item.getTypeName());
    }
}
