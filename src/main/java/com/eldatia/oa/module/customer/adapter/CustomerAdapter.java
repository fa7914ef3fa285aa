package com.eldatia.oa.module.customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.customer.CreateCustomerBean;

import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<CreateCustomerBean, BaseViewHolder> {

    public CustomerAdapter(List<CreateCustomerBean> datas) {
        super(R.layout.item_customer, datas);
    }


    @Override
    protected void convert(BaseViewHolder helper, CreateCustomerBean item) {
        if (item != null) {
            helper.setText(R.id.tv_customer_name, item.getCustomerName());
            helper.setText(R.id.tv_customer_adress, item.getAddress());
            // Only a 19-character "yyyy-MM-dd HH:mm:ss" time is shown, cut to 16 characters
            // ("yyyy-MM-dd HH:mm"). Any other length clears the time view. getCreateTime
            // must not be null.
            if (item.getCreateTime().length() == 19) {
                helper.setText(R.id.tv_customer_time, item.getCreateTime().substring(0, 16));
            } else {
                helper.setText(R.id.tv_customer_time, "");
            }
            helper.setText(R.id.tv_customer_type, item.getCustomerType());
            helper.setText(R.id.tv_real_name, item.getRealName());
        }
    }

}
