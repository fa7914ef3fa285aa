/*
 * Displays a list of PlanBean entries as numbered lines, one content string per row.
 */
package com.eldatia.oa.module.log_report.week_report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.List;

public class WeekItemAdapter extends BaseQuickAdapter<PlanBean, BaseViewHolder> {
    public WeekItemAdapter(int layoutResId, List<PlanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanBean item) {
        // Numbering is 1-based from the holder's adapter position, so the third row reads "3、"
        // followed by its content.
        helper.setText(R.id.txt_contet, (helper.getAdapterPosition() + 1) + "、" + item.getContent());
    }
}
