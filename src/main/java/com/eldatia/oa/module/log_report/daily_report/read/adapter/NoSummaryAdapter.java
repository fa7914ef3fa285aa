/*
 * Lists plain plan entries, one text row per PlanBean, each row prefixed with its 1-based position
 * and an ideographic comma.
 */
package com.eldatia.oa.module.log_report.daily_report.read.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.List;

public class NoSummaryAdapter extends BaseQuickAdapter<PlanBean, BaseViewHolder> {

    public NoSummaryAdapter(int layoutResId, List<PlanBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PlanBean item) {
        // The number comes from getLayoutPosition, so the third row reads "3、" followed by that
        // item's content.
        helper.setText(R.id.txt_contet, (helper.getLayoutPosition() + 1) + "、" + item.getContent());
    }
}
