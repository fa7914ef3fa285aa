/*
 * Binds visiting records to item_visiting rows. Each row shows the customer, project, user, visit
 * time and address as given, plus a status label whose text and colour depend on projectStatus.
 */
package com.eldatia.oa.module.customer.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.customer.VisitingRecordBean;

import java.util.List;

public class VisitingRecordAdapter extends BaseQuickAdapter<VisitingRecordBean, BaseViewHolder> {
    public VisitingRecordAdapter(List<VisitingRecordBean> datas) {
        super(R.layout.item_visiting, datas);
    }


    @Override
    protected void convert(BaseViewHolder helper, VisitingRecordBean item) {
        if (item != null) {
            helper.setText(R.id.tv_customer_name, item.getCustomerName());
            helper.setText(R.id.tv_visiting_name, item.getProjectName());
            helper.setText(R.id.tv_user_name, item.getRealName());
            helper.setText(R.id.tv_visiting_time, item.getVisitTime());
            helper.setText(R.id.tv_customer_adress, item.getAddress());
            // Status 0 shows "in progress", 1 shows "completed" and 2 shows "closed", each in its
            // own colour. Any other value sets nothing, so a recycled row keeps the status text
            // and colour of the item it showed before.
            if (item.getProjectStatus() == 0) {
                helper.setText(R.id.tv_visiting_status, "进行中").setTextColor(R.id.tv_visiting_status, Color.parseColor("#f6913f"));
            } else if (item.getProjectStatus() == 1) {
                helper.setText(R.id.tv_visiting_status, "已完成").setTextColor(R.id.tv_visiting_status, Color.parseColor("#4692f6"));
            } else if (item.getProjectStatus() == 2) {
                helper.setText(R.id.tv_visiting_status, "已关闭").setTextColor(R.id.tv_visiting_status, Color.parseColor("#999999"));
            }
        }
    }

}
