/*
 * Binds each chosen StaffInfo to a row with the name's first character, the full name and a
 * checked or unchecked icon. A tap on the remove control is passed to an OnRemoveListener as the
 * row's position. The adapter only reports the position; removing the user and refreshing the list
 * are left to the listener.
 */
package com.eldatia.oa.module.choose_user.fragment.custom_user.adapter;

import android.content.Context;
import android.view.View;

import com.eldatia.common.base_adapter.recyclerview.CommonAdapter;
import com.eldatia.common.base_adapter.recyclerview.base.ViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.dept.StaffInfo;

import java.util.List;

/**
 * 选择用户的自定义适配器
 */

public class CustomUserAdapter extends CommonAdapter<StaffInfo> {

    /**
     * Null until setOnRemoveListener is called, and taps on remove are ignored while it is null.
     */
    private OnRemoveListener mListener;

    public CustomUserAdapter(Context context, int layoutId, List<StaffInfo> mDatas) {
        super(context, layoutId, mDatas);
    }

    public interface OnRemoveListener {

        /**
         * 删除某个选中的用户
         *
         * @param position 选中下标
         */
        void onRemove(int position);
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(ViewHolder viewHolder, StaffInfo staffInfo, int position) {
        viewHolder.setText(R.id.txt_user_first_name, staffInfo.getName().substring(0, 1));
        viewHolder.setText(R.id.txt_user_name, staffInfo.getName());
        viewHolder.setImageResource(R.id.img_choose, staffInfo.isChecked() ? R.drawable.customer_type_select : R.drawable.customer_type_disselect);
        viewHolder.setOnClickListener(R.id.txt_remove, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is the one captured when this row was last bound.
                    mListener.onRemove(position);
                }
            }
        });
    }
}
