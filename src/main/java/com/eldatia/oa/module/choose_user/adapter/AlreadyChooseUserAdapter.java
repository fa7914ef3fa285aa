/*
 * Binds each chosen StaffInfo to a row showing the full name and its first character, and turns a
 * tap on the row's remove control into an onRemove callback carrying that row's position. The
 * owner registers the callback through setOnRemoveListener and does the removal itself.
 */
package com.eldatia.oa.module.choose_user.adapter;

import android.content.Context;
import android.view.View;

import com.eldatia.common.base_adapter.recyclerview.CommonAdapter;
import com.eldatia.common.base_adapter.recyclerview.base.ViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.dept.StaffInfo;

import java.util.List;

public class AlreadyChooseUserAdapter extends CommonAdapter<StaffInfo> {

	private OnRemoveItemListener mListener;

	public AlreadyChooseUserAdapter(Context context, int layoutId, List<StaffInfo> datas) {
		super(context, layoutId, datas);
	}

	public void setOnRemoveListener(OnRemoveItemListener listener) {
		mListener = listener;
	}

	@Override
	protected void convert(ViewHolder holder, StaffInfo staffInfo, final int position) {

		holder.setText(R.id.txt_user_name, staffInfo.getName());
		// The first character comes from substring(0, 1), so an empty name throws
		// StringIndexOutOfBoundsException here.
		holder.setText(R.id.txt_user_first_name, staffInfo.getName().substring(0, 1));
		holder.setOnClickListener(R.id.txt_remove, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without a registered listener, remove taps do nothing.
				if (mListener != null) {
					mListener.onRemove(position);
				}
			}
		});
	}

	public interface OnRemoveItemListener {
		void onRemove(int position);
	}

}
