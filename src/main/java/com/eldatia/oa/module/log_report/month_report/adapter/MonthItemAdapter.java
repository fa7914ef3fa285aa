/*
 * Binds each plan entry as one numbered text row in a month report's nested list, numbering from
 * the row's adapter position.
 */
package com.eldatia.oa.module.log_report.month_report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.List;

public class MonthItemAdapter extends BaseQuickAdapter<PlanBean, BaseViewHolder> {

    public MonthItemAdapter(int layoutResId, List<PlanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanBean item) {
        // getAdapterPosition() + 1 is integer addition before string concatenation, so position 0
        // with content "A" shows "1、A".
        helper.setText(R.id.txt_contet, helper.getAdapterPosition() + 1 + "、" + item.getContent());
    }


}
