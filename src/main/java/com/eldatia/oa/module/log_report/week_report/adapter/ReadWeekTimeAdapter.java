/*
 * Renders each row from a string map as a date range, joining its "startDate" and "endDate"
 * entries with " 至 ".
 */
package com.eldatia.oa.module.log_report.week_report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;

import java.util.HashMap;
import java.util.Map;

public class ReadWeekTimeAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

    //缓存当前的数据
    private HashMap<String, WeekItemAdapter> mCacheMap = new HashMap<>();

    public ReadWeekTimeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {
        // A missing key yields null from Map.get, which string concatenation prints as "null".
        helper.setText(R.id.txt_week_during, item.get("startDate") + " 至 " +
                item.get("endDate"));
    }

    public void cleanMapCache() {
        this.mCacheMap.clear();
    }
}
