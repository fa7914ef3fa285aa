/*
 * Shows one row per daily report bean holding just its month, formatted as "MM月" from the bean's
 * date string.
 */
package com.eldatia.oa.module.log_report.week_report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.utils.DateUtils;

import java.util.HashMap;

/**
 * 月份header
 */
public class MonthTimeAdapter extends BaseQuickAdapter<DailyReportBean.DataDic.DailyBean, BaseViewHolder> {

    //缓存当前的数据
    private HashMap<String, WeekItemAdapter> mCacheMap = new HashMap<>();

    public MonthTimeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void cleanMapCache() {
        mCacheMap.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyReportBean.DataDic.DailyBean item) {
        // java.sql.Date.valueOf accepts only a yyyy-[m]m-[d]d string and throws
        // IllegalArgumentException otherwise, so getDate() must be in that form.
        helper.setText(R.id.txt_week_during, DateUtils.formatMonthDateWithType(java.sql.Date.valueOf(item.getDate()), "MM月"));
    }
}
