/*
 * Lists status choices by writing each StatusBean's name into the row's txt_week_during text view.
 */
package com.eldatia.oa.module.log_report.week_report.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.report.week_report.StatusBean;

import java.util.HashMap;

public class SelectStatusAdapter extends BaseQuickAdapter<StatusBean, BaseViewHolder> {

    //缓存当前的数据
    private HashMap<String, WeekItemAdapter> mCacheMap = new HashMap<>();

    public SelectStatusAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatusBean item) {
        helper.setText(R.id.txt_week_during, item.getName());
    }

    /**
     * Drops every entry in the per-adapter map of WeekItemAdapter instances keyed by string.
     */
    public void cleanMapCache() {
        this.mCacheMap.clear();
    }
}
