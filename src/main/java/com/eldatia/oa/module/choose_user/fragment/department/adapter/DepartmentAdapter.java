/*
 * Shows the flattened department Nodes as tree rows with an expand arrow, a company or department
 * icon, the name and a check icon. Tapping the check icon flips the checked state on both the Node
 * (through setChecked) and the DeptUserInfo bean, then reports both to OnChooseUserItemListener.
 */
package com.eldatia.oa.module.choose_user.fragment.department.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eldatia.common.base_adapter.tree_adapter.Node;
import com.eldatia.common.base_adapter.tree_adapter.TreeRecyclerAdapter;
import com.eldatia.oa.R;
import com.torsanix.model.dept.DeptUserInfo;

import java.util.List;

/**
 * 部门适配器
 */

public class DepartmentAdapter extends TreeRecyclerAdapter {

    /**
     * Optional; taps still toggle the check state while it is null.
     */
    private OnChooseUserItemListener mListener;

    public interface OnChooseUserItemListener {
        void onChoose(Node node, DeptUserInfo deptUserInfo);
    }

    public void setOnChooseUserItemListener(OnChooseUserItemListener listener) {
        mListener = listener;
    }

    /**
     * @param recyclerView
     * @param context
     * @param datas
     * @param defaultExpandLevel 默认展开几级树
     * @param expandIcon         展开的图标
     * @param collapseIcon       折叠的图标
     */
    public DepartmentAdapter(RecyclerView recyclerView, Context context, List<Node> datas, int defaultExpandLevel, int expandIcon, int collapseIcon) {
        super(recyclerView, context, datas, defaultExpandLevel, expandIcon, collapseIcon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_user_tree, null);

        return new TreeHolder(view);
    }

    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder holder, int position) {
        TreeHolder treeHolder = (TreeHolder) holder;
        final DeptUserInfo deptUserInfo = ((DeptUserInfo) node.bean);
        treeHolder.mCheckImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both new values come from the bean's state before it is flipped, so node and
                // bean end up equal. For example, if isCheck() was false, setChecked gets true and
                // the bean becomes true. Flipping the bean first would pass the old value to
                // setChecked.
                setChecked(node, !deptUserInfo.isCheck());
                deptUserInfo.setCheck(!deptUserInfo.isCheck());
                if (mListener != null) {
                    // Called after both flags are updated, so the listener sees the new state.
                    mListener.onChoose(node, deptUserInfo);
                }
            }
        });

        // Reads node.isChecked(), so an uncheck made by the presenter's onRemove shows on the next
        // bind.
        treeHolder.mCheckImg.setImageResource(node.isChecked() ? R.drawable.customer_type_select : R.drawable.customer_type_disselect);
        // An icon of -1 means no expand arrow; INVISIBLE keeps the arrow's space so names stay
        // aligned with rows that have one.
        if (-1 == node.getIcon()) {
            treeHolder.mExpandImg.setVisibility(View.INVISIBLE);
        } else {
            treeHolder.mExpandImg.setVisibility(View.VISIBLE);
            treeHolder.mExpandImg.setImageResource(node.getIcon());
        }

        // 根节点下的公司类型显示公司图标，其余显示部门图标
        final int value = deptUserInfo.getDeptType().getValue();
        // Only type 1 directly under the root (parent "0") gets the company icon; type 1 deeper
        // down, or any other type, gets the department icon.
        if (1 == value) {
            if ("0".equals(node.getpId())) {
                treeHolder.mRoleImg.setImageResource(R.drawable.ic_company);
            } else {
                treeHolder.mRoleImg.setImageResource(R.drawable.ic_dept);
            }

        } else {
            treeHolder.mRoleImg.setImageResource(R.drawable.ic_dept);
        }

        treeHolder.mItemNameTxt.setText(node.getName());
    }

    private static class TreeHolder extends RecyclerView.ViewHolder {

        public ImageView mExpandImg;
        public ImageView mRoleImg;
        public TextView mItemNameTxt;
        public ImageView mCheckImg;


        public TreeHolder(View itemView) {
            super(itemView);
            mExpandImg = (ImageView) itemView.findViewById(R.id.img_target);
            mRoleImg = (ImageView) itemView.findViewById(R.id.img_role);
            mItemNameTxt = (TextView) itemView.findViewById(R.id.txt_item_name);
            mCheckImg = (ImageView) itemView.findViewById(R.id.img_check);

        }
    }
}
