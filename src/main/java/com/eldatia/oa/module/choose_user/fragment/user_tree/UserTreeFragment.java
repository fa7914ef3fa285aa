/*
 * Fragment showing a department and user tree with a search box, backed by UserTreePresenter,
 * which owns the node list, the search results and the pending selection list. bindData attaches a
 * tree adapter over the presenter's node list and then starts the network load; the presenter
 * calls back through IUserTreeView to refresh the tree or swap the recycler between the tree
 * adapter and a search-result adapter. Each tree choice or search-result tap becomes one or more
 * StaffInfo updates sent to the hosting ChooseUserActivity.
 */
package com.eldatia.oa.module.choose_user.fragment.user_tree;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldatia.common.base_adapter.recyclerview.MultiItemTypeAdapter;
import com.eldatia.common.base_adapter.recyclerview.dirver.SpaceItemDecoration;
import com.eldatia.common.base_adapter.tree_adapter.Node;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.choose_user.ChooseUserActivity;
import com.eldatia.oa.module.choose_user.ChooseUtils;
import com.eldatia.oa.module.choose_user.fragment.user_tree.adapter.SearchUserAdapter;
import com.eldatia.oa.module.choose_user.fragment.user_tree.adapter.UserTreeAdapter;
import com.torsanix.model.dept.DeptUserInfo;
import com.torsanix.model.dept.StaffInfo;
import com.torsanix.ui.ClearEditText;
import com.torsanix.utils.ext.ListUtils;

public class UserTreeFragment extends BasicFragment implements IUserTreeView, MultiItemTypeAdapter.OnItemClickListener {

    private UserTreePresenter mPresenter;

    private ClearEditText mSearchEdit;
    private RecyclerView mUserRecyclerView;

    private UserTreeAdapter mAdapter;
    private SearchUserAdapter mResultAdapter;

    /**
     * Arguments are set to an empty bundle, so later code can read them without a null check.
     */
    public static UserTreeFragment getInstance() {
        UserTreeFragment treeFragment = new UserTreeFragment();
        treeFragment.setArguments(new Bundle());
        return treeFragment;
    }

    @Override
    public View initView() {

        View view = View.inflate(getActivity(), R.layout.fragment_user_tree, null);
        mSearchEdit = view.findViewById(R.id.edit_search_key);

        mUserRecyclerView = view.findViewById(R.id.recycle_user_tree);
        return view;
    }

    @Override
    public void bindData() {

        mUserRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //分割线
        mUserRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, UIHelper.dip2px(1f)));
        // The adapter wraps the presenter's own node list, which is still empty at this point;
        // loadUserTree fills that same list and onUpdateList pushes it into the adapter.
        mAdapter = new UserTreeAdapter(mUserRecyclerView, getActivity(), mPresenter.getNodeList(), 1, R.drawable.ic_expand, R.drawable.ic_expand_down);
        mUserRecyclerView.setAdapter(mAdapter);


        mPresenter.loadUserTree();
    }

    @Override
    public void setListener() {

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke re-runs the search. A trimmed empty key switches back to the
                // tree view, and any other key filters nodes by name.
                mPresenter.setKey(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Choosing a node may cover a whole department. The queue is cleared first so only this
        // choice is reported, then convertChooseNode walks the chosen entry down to its users
        // using the node's new checked state, and each queued user is sent to the activity as a
        // StaffInfo. The host activity must be a ChooseUserActivity or the cast fails.
        mAdapter.setOnChooseUserItemListener(new UserTreeAdapter.OnChooseUserItemListener() {
            @Override
            public void onChoose(Node node, DeptUserInfo userInfo) {
                mPresenter.cleanWaitToOptUserList();
                mPresenter.convertChooseNode(userInfo, node.isChecked());

                if (!ListUtils.isEmpty(mPresenter.getWaitToOptUserList())) {
                    for (DeptUserInfo deptUserInfo : mPresenter.getWaitToOptUserList()) {

                        StaffInfo info = ChooseUtils.convertStaffInfoFromDeptUser(deptUserInfo, deptUserInfo.isCheck());
                        ChooseUtils.notifyActivity((ChooseUserActivity) getActivity(),info);
                    }
                }
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        // Created lazily and cached. bindData and setListener dereference mPresenter, so it must
        // already exist through this method before they run.
        if (mPresenter == null) {
            mPresenter = new UserTreePresenter(getActivity(), this);
        }
        return mPresenter;
    }

    @Override
    public void onUpdateList() {
        if (mAdapter != null) {
            // Guarded because the presenter can call back before bindData has built the adapter.
            mAdapter.addDataAll(mPresenter.getNodeList(), 1);
        }
    }

    @Override
    public void onShowTreeView() {

        // Reattaching the tree adapter restores the full tree. It was kept intact while search
        // results were shown.
        mUserRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onShowSearchResultView() {
        // Built only once, over the presenter's result list. setKey clears and refills that same
        // list object, so a data-set change notification is enough to show new results.
        if (mResultAdapter == null) {
            mResultAdapter = new SearchUserAdapter(getActivity(), R.layout.item_recently_user, mPresenter.getResultList());
            mResultAdapter.setOnItemClickListener(this);
        }
        mResultAdapter.notifyDataSetChanged();
        mUserRecyclerView.setAdapter(mResultAdapter);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        // The position indexes the presenter's result list. updateCheck toggles the node first, so
        // the node's checked state read next is already the new value sent to the activity.
        mPresenter.updateCheck(position);
        Node node = mPresenter.getResultList().get(position);

        StaffInfo info = ChooseUtils.convertStaffInfoFromDeptUser((DeptUserInfo) node.bean, node.isChecked());
        ChooseUtils.notifyActivity((ChooseUserActivity) getActivity(),info);
        mResultAdapter.notifyDataSetChanged();

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        return false;
    }
}
