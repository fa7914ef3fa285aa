/*
 * Shows recently chosen users, each with a check toggle. getPresenter creates the presenter
 * lazily, bindData gives the adapter the presenter's user list and starts the load, and each tap
 * toggles a user and reports it to the host activity. The presenter changes that list in place and
 * calls onUpdateRecently to redraw. bindData needs mPresenter to be set already and setListener
 * needs mAdapter, so the order of these calls matters.
 */
package com.eldatia.oa.module.choose_user.fragment.recently_user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldatia.common.base_adapter.recyclerview.MultiItemTypeAdapter;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.oa.R;
import com.eldatia.oa.module.choose_user.ChooseUserActivity;
import com.eldatia.oa.module.choose_user.ChooseUtils;
import com.eldatia.oa.module.choose_user.fragment.recently_user.adapter.RecentUserAdapter;
import com.torsanix.model.dept.StaffInfo;

/**
 * 描述：最近选择
 */
public class RecentlyUserFragment extends BasicFragment implements IRecentlyUserView, MultiItemTypeAdapter.OnItemClickListener {

    private RecyclerView mRecentlyRecyclerView;
    private RecentUserAdapter mAdapter;

    private RecentlyUserPresenter mPresenter;

    public static RecentlyUserFragment getInstance() {
        RecentlyUserFragment fragment = new RecentlyUserFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_recently_user, null);
        mRecentlyRecyclerView = view.findViewById(R.id.recycle_recently_user);
        return view;
    }

    @Override
    public void bindData() {
        mRecentlyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter shows the presenter's own list, so loads and check changes appear after a
        // notify.
        mAdapter = new RecentUserAdapter(getActivity(), R.layout.item_recently_user, mPresenter.getUserList());
        mRecentlyRecyclerView.setAdapter(mAdapter);
        mPresenter.loadUserList();
    }

    @Override
    public void setListener() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // Created on the first call and reused after that.
        if (mPresenter == null){
            mPresenter = new RecentlyUserPresenter(getActivity(),this);
        }
        return mPresenter;
    }

    @Override
    public void onUpdateRecently() {
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        // The check is toggled on the shared object before the redraw, so the row icon and the
        // object passed to the activity agree.
        mPresenter.updateCheck(position);
        mAdapter.notifyDataSetChanged();

        // The host must be a ChooseUserActivity or this cast fails. It receives the same toggled
        // StaffInfo, whether now checked or unchecked.
        ChooseUtils.notifyActivity((ChooseUserActivity) getActivity(),mPresenter.getUserList().get(position));
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        return false;
    }
}
