/*
 * Binds search results (UserDupBean) to rows with the name's first character, the full name and an
 * icon that shows delete when the user is selected and add otherwise. Tapping that icon reports
 * the user's id and row position to an OnToggleListener. The adapter does not change the selected
 * flag itself, so the icon changes only after the listener updates the data and the row is bound
 * again.
 */
package com.eldatia.oa.module.choose_user.fragment.custom_user.adapter;

import android.content.Context;
import android.view.View;

import com.eldatia.common.base_adapter.recyclerview.CommonAdapter;
import com.eldatia.common.base_adapter.recyclerview.base.ViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.approcal.UserDupBean;

import java.util.List;

/**
 * 搜索用户的适配器
 */

public class FilterUserAdapter extends CommonAdapter<UserDupBean> {

    /**
     * Null until setOnToggleListener is called; taps are ignored while it is null.
     */
    private OnToggleListener mListener;

    public FilterUserAdapter(Context context, int layoutId, List<UserDupBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    public interface OnToggleListener {
        void onToggleItem(String id, int position);
    }

    public void setOnToggleListener(OnToggleListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(ViewHolder viewHolder, final UserDupBean userDupBean, final int position) {
        viewHolder.setText(R.id.txt_user_first_name, userDupBean.getName().substring(0, 1));
        viewHolder.setText(R.id.txt_user_name, userDupBean.getName());
        viewHolder.setImageResource(R.id.img_choose, userDupBean.isSelect() ? R.drawable.ic_filter_delete : R.drawable.ic_filter_add);
        viewHolder.setOnClickListener(R.id.img_choose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onToggleItem(userDupBean.getId(), position);
                }
            }
        });
    }
}
