/*
 * Renders each staff entry in a recycler list by showing the first character of the name, the full
 * name, and a selected or unselected icon based on the entry's checked flag.
 */
package com.eldatia.oa.module.choose_user.fragment.recently_user.adapter;

import android.content.Context;

import com.eldatia.common.base_adapter.recyclerview.CommonAdapter;
import com.eldatia.common.base_adapter.recyclerview.base.ViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.dept.StaffInfo;

import java.util.List;

public class RecentUserAdapter extends CommonAdapter<StaffInfo> {

    public RecentUserAdapter(Context context, int layoutId, List<StaffInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, StaffInfo item, int position) {

        String name = item.getName();

        // The name must be non-empty here, since taking the first character of an empty string
        // throws.
        String firstName = name.substring(0, 1);

        holder.setText(R.id.txt_user_first_name, firstName);
        holder.setText(R.id.txt_user_name, item.getName());

        boolean isChecked = item.isChecked();
        holder.setImageResource(R.id.img_choose,isChecked?R.drawable.customer_type_select:R.drawable.customer_type_disselect);
    }


}
