/*
 * Shows each daily report bean's start and end dates in one of two styles chosen at construction:
 * month-and-day text or day numbers only.
 */
package com.eldatia.oa.module.log_report.week_report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.utils.DateUtils;

public class WeekTimeAdapter extends BaseQuickAdapter<DailyReportBean.DataDic.DailyBean, BaseViewHolder> {

    /**
     * 0 selects "MM月dd日 至 MM月dd日"; any other value selects "dd - dd".
     */
    private int styleType = 0;

    public WeekTimeAdapter(int layoutResId, int styleType) {
        super(layoutResId);
        this.styleType = styleType;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyReportBean.DataDic.DailyBean item) {
        // Holders are marked non-recyclable, so RecyclerView does not reuse this holder for other
        // positions.
        helper.setIsRecyclable(false);
        if (this.styleType == 0) {
            // Both dates pass through java.sql.Date.valueOf, so they must be yyyy-mm-dd strings.
            helper.setText(R.id.txt_week_during, DateUtils.formatMonthDateWithType(java.sql.Date.valueOf(item.getDate()), "MM月dd日") + " 至 " +
                    DateUtils.formatMonthDateWithType(java.sql.Date.valueOf(item.getEndDate()), "MM月dd日"));
        } else {
            helper.setText(R.id.txt_week_during, DateUtils.formatMonthDateWithType(java.sql.Date.valueOf(item.getDate()), "dd") + " - " +
                    DateUtils.formatMonthDateWithType(java.sql.Date.valueOf(item.getEndDate()), "dd"));
        }
    }
}
