/*
 * Binds each position to a row: its first character, its full name, and a selected or unselected
 * icon chosen by its checked flag.
 */
package com.eldatia.oa.module.choose_user.fragment.potision.adapter;

import android.content.Context;

import com.eldatia.common.base_adapter.recyclerview.CommonAdapter;
import com.eldatia.common.base_adapter.recyclerview.base.ViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.dept.PositionInfo;

import java.util.List;

public class PositionAdapter extends CommonAdapter<PositionInfo> {

    public PositionAdapter(Context context, int layoutId, List<PositionInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PositionInfo info, int position) {
        // Shows the first character only, so "Manager" shows "M". The name must be at least one
        // character long.
        holder.setText(R.id.txt_user_first_name, info.getPositionName().substring(0, 1));
        holder.setText(R.id.txt_user_name, info.getPositionName());
        holder.setImageResource(R.id.img_choose, info.isChecked() ? R.drawable.customer_type_select : R.drawable.customer_type_disselect);
    }
}
