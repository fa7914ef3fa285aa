/*
 * Binds ScudleBean entries to item_scudle rows, showing each comment and its creation time exactly
 * as given. A null item leaves the row unchanged.
 */
package com.eldatia.oa.module.customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.customer.ScudleBean;

import java.util.List;

public class ScudleAdapter extends BaseQuickAdapter<ScudleBean, BaseViewHolder> {

    public ScudleAdapter(List<ScudleBean> datas) {
        super(R.layout.item_scudle, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScudleBean item) {
        if (item != null) {
            helper.setText(R.id.tv_comment, item.getComment());
            helper.setText(R.id.tv_time, item.getCreateTime());
        }
    }

}
