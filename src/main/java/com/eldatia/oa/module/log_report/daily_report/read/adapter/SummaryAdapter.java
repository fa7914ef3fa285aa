/*
 * Shows each summary PlanBean through a SummaryItemLayout, numbering rows from 1 and switching the
 * percentage display with a flag fixed at construction.
 */
package com.eldatia.oa.module.log_report.daily_report.read.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.eldatia.oa.module.log_report.widget.SummaryItemLayout;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.List;

/**
 * 总结Adapter
 */
public class SummaryAdapter extends BaseQuickAdapter<PlanBean, BaseViewHolder> {
    /**
     * The default of true is always replaced by the constructor argument.
     */
    private boolean showPercentage = true;

    public SummaryAdapter(int layoutResId, List<PlanBean> data, boolean showPercentage) {
        super(layoutResId, data);
        this.showPercentage = showPercentage;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanBean item) {
        SummaryItemLayout layout_summary_item = helper.getView(R.id.layout_summary_item);
        // Passes the 1-based row number, so the first row receives 1.
        layout_summary_item.setData(helper.getLayoutPosition() + 1, item, true);


        layout_summary_item.showPercentage(showPercentage);
    }
}
