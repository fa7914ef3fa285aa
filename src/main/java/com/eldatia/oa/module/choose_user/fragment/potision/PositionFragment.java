/*
 * Shows a searchable list of positions to choose from. getPresenter creates the PositionPresenter
 * lazily, bindData gives the adapter the presenter's result list and starts the load, and
 * setListener sends search typing to the presenter's filter. The presenter edits that shared list
 * in place and calls onUpdateList, which only tells the adapter to redraw. bindData needs
 * mPresenter to be set already, and setListener needs mAdapter from bindData, so these calls must
 * run in that order.
 */
package com.eldatia.oa.module.choose_user.fragment.potision;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldatia.common.base_adapter.recyclerview.MultiItemTypeAdapter;
import com.eldatia.common.base_adapter.recyclerview.dirver.SpaceItemDecoration;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.choose_user.fragment.potision.adapter.PositionAdapter;
import com.torsanix.ui.ClearEditText;

/**
 * 描述：按岗位查询
 */
public class PositionFragment extends BasicFragment implements IPositionView ,MultiItemTypeAdapter.OnItemClickListener{

    private RecyclerView mPositionRecyclerView;

    private ClearEditText mKeyEdit;

    private PositionAdapter mAdapter;
    private PositionPresenter mPresenter;

    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static PositionFragment getInstance() {
        PositionFragment fragment = new PositionFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_position, null);
        mPositionRecyclerView = view.findViewById(R.id.recycle_position);
        mKeyEdit = view.findViewById(R.id.edit_search_key);
        return view;
    }

    @Override
    public void bindData() {
        // The adapter shows the presenter's own result list, so loads and filtering appear here
        // after a notify, without passing the list again.
        mAdapter = new PositionAdapter(getActivity(), R.layout.item_choose_position, mPresenter.getResultList());
        mPositionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only the last spacing argument is non-zero, a 1dp space converted to pixels.
        mPositionRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, UIHelper.dip2px(1)));
        mPositionRecyclerView.setAdapter(mAdapter);
        mPresenter.loadPositionList();
    }

    @Override
    public void setListener() {
        mKeyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before filtering, so typing only spaces gives an empty key
                // and shows the full list.
                mPresenter.filterByKey(s.toString().trim());
            }
        });

        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // Created on the first call and reused after that, so bindData and the text listener work
        // on the same instance.
        if (mPresenter == null){
            mPresenter = new PositionPresenter(getActivity(),this);
        }
        return mPresenter;
    }

    @Override
    public void onUpdateList() {
        // Skips the redraw if this is called before bindData has created the adapter.
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        return false;
    }
}
