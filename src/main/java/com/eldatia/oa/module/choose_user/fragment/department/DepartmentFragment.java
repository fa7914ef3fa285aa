/*
 * Shows the department tree as an expandable list and passes each check toggle to
 * ChooseUserActivity as a StaffInfo. The presenter owns the flat Node list, and the adapter is
 * handed that same list instance. The presenter fills the list from the network, and onUpdateList
 * hands it to the adapter again. bindData reads mPresenter, so getPresenter must have created it
 * first, and setListener uses mAdapter, so it must run after bindData.
 */
package com.eldatia.oa.module.choose_user.fragment.department;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldatia.common.base_adapter.recyclerview.dirver.SpaceItemDecoration;
import com.eldatia.common.base_adapter.tree_adapter.Node;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.choose_user.ChooseUserActivity;
import com.eldatia.oa.module.choose_user.ChooseUtils;
import com.eldatia.oa.module.choose_user.fragment.department.adapter.DepartmentAdapter;
import com.torsanix.model.dept.DeptUserInfo;
import com.torsanix.model.dept.StaffInfo;

/**
 * 部门用户选择界面
 */

public class DepartmentFragment extends BasicFragment implements IDepartmentView {

    private DepartmentPresenter mPresenter;
    private RecyclerView mDepartmentRecyclerView;
    private DepartmentAdapter mAdapter;

    public static DepartmentFragment getInstance() {
        DepartmentFragment fragment = new DepartmentFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_department, null);
        mDepartmentRecyclerView = (RecyclerView) view.findViewById(R.id.recycle_dept_tree);

        return view;
    }

    @Override
    public void bindData() {
        mDepartmentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDepartmentRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, UIHelper.dip2px(1f)));
        // Expands one level by default and uses the last two ids as the expand and collapse icons;
        // the list passed here is filled only once loadDeptTree succeeds.
        mAdapter = new DepartmentAdapter(mDepartmentRecyclerView, getActivity(), mPresenter.getNodeList(), 1, R.drawable.ic_expand, R.drawable.ic_expand_down);
        mDepartmentRecyclerView.setAdapter(mAdapter);
        // The request is started after the adapter is set, so the adapter already exists when
        // onUpdateList is called.
        mPresenter.loadDeptTree();
    }

    @Override
    public void setListener() {
        mAdapter.setOnChooseUserItemListener(new DepartmentAdapter.OnChooseUserItemListener() {
            @Override
            public void onChoose(Node node, DeptUserInfo deptUserInfo) {
                // node.isChecked() holds the state the adapter has just set, so the StaffInfo is
                // marked chosen or unchosen to match the tap.
                StaffInfo staffInfo = ChooseUtils.convertStaffInfoFromDeptUser(deptUserInfo, node.isChecked());
                ChooseUtils.notifyActivity((ChooseUserActivity) getActivity(), staffInfo);
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            // Created on first call and reused afterwards, so the fragment and bindData share one
            // presenter and one node list.
            mPresenter = new DepartmentPresenter(getActivity(), this);
        }
        return mPresenter;
    }

    @Override
    public void onUpdateList() {
        // Hands the adapter the presenter's current nodes with the same default expand level of 1
        // used at construction; called after a load and after a removal.
        mAdapter.addDataAll(mPresenter.getNodeList(), 1);
    }
}
