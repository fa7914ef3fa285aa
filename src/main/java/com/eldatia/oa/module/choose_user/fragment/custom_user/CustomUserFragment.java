/*
 * Shows the user's custom person list and a bottom popup for searching people to add to it. The
 * fragment inflates both views and binds its adapters to lists owned by CustomUserPresenter, so
 * the presenter mutates those lists and then calls back here only to trigger notifyDataSetChanged.
 * Typing in the popup's search box asks the presenter to filter, toggling a result adds that
 * person, a row's remove control deletes one, and a row tap toggles its check and reports the
 * person to ChooseUserActivity through ChooseUtils.
 */
package com.eldatia.oa.module.choose_user.fragment.custom_user;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldatia.common.base_adapter.recyclerview.MultiItemTypeAdapter;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.choose_user.ChooseUserActivity;
import com.eldatia.oa.module.choose_user.ChooseUtils;
import com.eldatia.oa.module.choose_user.fragment.custom_user.adapter.CustomUserAdapter;
import com.eldatia.oa.module.choose_user.fragment.custom_user.adapter.FilterUserAdapter;
import com.torsanix.model.dept.StaffInfo;
import com.torsanix.ui.ClearEditText;

public class CustomUserFragment extends BasicFragment implements ICustomUserView, CustomUserAdapter.OnRemoveListener, MultiItemTypeAdapter.OnItemClickListener {

	private Button mAddUserBtn;
    private RecyclerView mCustomUserRecyclerView;
	private RecyclerView mFilterRecyclerView;
    private CustomUserAdapter mAdapter;
    private FilterUserAdapter mFilterUserAdapter;
    private ClearEditText mUserKeyEdit;
	private ImageView mCloseImg;
    private CustomUserPresenter mPresenter;

    private View popupView;
	private PopupWindow mFilterUserWindow;

	/**
	 * Attaches an empty arguments Bundle so later code can add to getArguments() without a null
	 * check.
	 */
	public static CustomUserFragment getInstance() {
		CustomUserFragment fragment = new CustomUserFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public View initView() {
		View inflate = View.inflate(getActivity(), R.layout.fragment_custom_user, null);
		mCustomUserRecyclerView = inflate.findViewById(R.id.recycle_custom_user);
		mAddUserBtn = inflate.findViewById(R.id.btn_add_custom_user);
		return inflate;
	}

	@Override
	public void bindData() {
		// The adapter wraps the presenter's own list object, so rows reflect whatever the
		// presenter puts into it once notified.
		mAdapter = new CustomUserAdapter(getActivity(), R.layout.item_custom_user, mPresenter.getUserList());
		mAdapter.setOnRemoveListener(this);
		mCustomUserRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mCustomUserRecyclerView.setAdapter(mAdapter);
        // Loading starts only after the adapter is attached, so onUpdateRecently finds a non-null
        // adapter to refresh.
        mPresenter.loadCustom();

		// The popup content is inflated once here and reused each time the popup window is shown.
		popupView = View.inflate(getActivity(), R.layout.layout_filter_user, null);
		mUserKeyEdit = popupView.findViewById(R.id.edit_user_key);
		mFilterRecyclerView = popupView.findViewById(R.id.recycle_filter_user);

		mUserKeyEdit = popupView.findViewById(R.id.edit_user_key);
		mCloseImg = popupView.findViewById(R.id.img_close_choose_view);
		mCloseImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onHideTotalUserView();
			}
		});

		// This adapter shares the presenter's filter list in the same way, and onUpdateFilterList
		// refreshes it.
		mFilterUserAdapter = new FilterUserAdapter(getActivity(), R.layout.item_filter_user, mPresenter.getFilterList());
		mFilterRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mFilterRecyclerView.setAdapter(mFilterUserAdapter);
	}

	@Override
	public void setListener() {
		mAddUserBtn.setOnClickListener(this);
		mAdapter.setOnItemClickListener(this);
		mUserKeyEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Every text change sends a search; the key is trimmed, so whitespace-only input
				// clears the results instead of querying.
				mPresenter.filterByKey(charSequence.toString().trim());
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		mFilterUserAdapter.setOnToggleListener(new FilterUserAdapter.OnToggleListener() {
			@Override
			public void onToggleItem(String userId, int position) {
				// Adds the toggled search result to the custom list on the server, after which the
				// presenter reloads that list.
				mPresenter.addCustomUser(userId, position);
			}
		});
	}

	@Override
	public BasePresenter getPresenter() {
		if (mPresenter == null) {
			mPresenter = new CustomUserPresenter(getActivity(), this);
		}
		return mPresenter;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.btn_add_custom_user:
				onShowTotalUserView();
				break;
		}
	}

	@Override
	public void onRemove(int position) {
		// Adapter positions index straight into the presenter's list because the adapter was built
		// over that same list object.
		StaffInfo info = mPresenter.getUserList().get(position);
        mPresenter.deleteCustomUser(info.getId());
	}

	@Override
	public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object o, int i) {
        // Flips the row's checked flag, redraws every row, then hands the same StaffInfo to the
        // host activity.
        mPresenter.updateCheck(i);
        mAdapter.notifyDataSetChanged();
        ChooseUtils.notifyActivity((ChooseUserActivity) getActivity(), mPresenter.getUserList().get(i));
	}

	@Override
	public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object o, int i) {
		return false;
	}

	@Override
	public void onUpdateRecently() {
		// Presenter callbacks can reach the view before bindData has created the adapter, so those
		// calls are skipped.
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onToggleChooseUser(final int removedPosition) {

	}

	/**
	 * 显示全部的用户
	 */
	@Override
	public void onShowTotalUserView() {
		// The popup window is built on first use and then reused; it is focusable, and its height
		// is half the display height, e.g. 960 px on a 1920 px screen.
		if (mFilterUserWindow == null) {
			mFilterUserWindow= new PopupWindow(
					popupView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					UIHelper.getDisplayHeight() / 2, true);

			mFilterUserWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
			mFilterUserWindow.setAnimationStyle(R.style.BottomInDialogAnimation);
			mFilterUserWindow.setOutsideTouchable(true);
			// Every way of closing the popup (close image, outside touch, back) ends here, so the
			// background dimming is always undone.
			mFilterUserWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					backgroundAlpha(1);
				}
			});
		}

		// Any view in the window serves as an anchor; the popup is placed at the bottom and
		// stretched across the full width.
		View rootView = mAddUserBtn.getRootView();
		mFilterUserWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
		backgroundAlpha(0.4f);
	}

	/**
	 * 收起全部的用户
	 */
	@Override
	public void onHideTotalUserView() {
		// The state checks let the close image be pressed while the popup was never created or is
		// already hidden.
		if (mFilterUserWindow != null && mFilterUserWindow.isShowing()) {
			mFilterUserWindow.dismiss();
		}
	}

	@Override
	public void onUpdateFilterList() {
		if (mFilterUserAdapter != null) {
			mFilterUserAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Fades the whole activity window to the given alpha, with 1 meaning fully opaque, and sets
	 * FLAG_DIM_BEHIND. Calls are skipped when the fragment is detached and has no activity.
	 */
	private void backgroundAlpha(float bgAlpha) {
		if (getActivity() != null) {
			final WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
			layoutParams.alpha = bgAlpha;
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			getActivity().getWindow().setAttributes(layoutParams);
		}
	}
}
