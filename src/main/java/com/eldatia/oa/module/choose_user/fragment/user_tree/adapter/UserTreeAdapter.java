/*
 * Renders a selectable department and user tree in a RecyclerView on top of TreeRecyclerAdapter,
 * which receives the nodes, the initial expand level and the icon ids for nodes with and without
 * children. Each row is one node whose bean is a DeptUserInfo. Rows of type value 1 show a company
 * or department icon, and other rows show a user's initial and position. Tapping the check image
 * flips the node's checked state through setChecked, flips the bean's own flag, and then notifies
 * an optional listener so the owning screen can react to the choice.
 */
package com.eldatia.oa.module.choose_user.fragment.user_tree.adapter;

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

public class UserTreeAdapter extends TreeRecyclerAdapter {

    public UserTreeAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel, int hasChildrenFlag, int noChildrenFlag) {
        super(mTree, context, datas, defaultExpandLevel, hasChildrenFlag, noChildrenFlag);
    }

    /**
     * Optional; when it is null, taps still toggle the selection but nobody is told.
     */
    private OnChooseUserItemListener mListener;

    public void setOnChooseUserItemListener(OnChooseUserItemListener listener){
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder h, int position) {
        TreeHolder holder = (TreeHolder) h;
        final DeptUserInfo deptUserInfo = (DeptUserInfo) node.bean;
        holder.mCheckImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is the negation of the bean's flag, not of node.isChecked().
                // setChecked runs before the bean is updated, so at this point the bean still
                // holds the value it had before the tap.
                setChecked(node,!deptUserInfo.isCheck());
                deptUserInfo.setCheck(!deptUserInfo.isCheck());
                if(mListener!=null){
                    mListener.onChoose(node,deptUserInfo);
                }
            }
        });
        // Drawn from the node's flag, which setChecked updates, rather than from the bean's flag.
        holder.mCheckImg.setImageResource(node.isChecked() ?
                R.drawable.customer_type_select :
                R.drawable.customer_type_disselect);

        // An icon of -1 marks a node with nothing to expand. INVISIBLE rather than GONE keeps the
        // arrow's space, so the text does not shift left.
        if (-1 == node.getIcon()) {
            holder.mExpandImg.setVisibility(View.INVISIBLE);
        } else {
            holder.mExpandImg.setVisibility(View.VISIBLE);
            holder.mExpandImg.setImageResource(node.getIcon());
        }

        // 公司/部门节点
        if(1 == deptUserInfo.getType().getValue()){
            holder.mRoleImg.setVisibility(View.VISIBLE);
            holder.mFirstNameTxt.setVisibility(View.GONE);
            holder.mPositionTxt.setVisibility(View.GONE);
            // A parent id of "0" marks a top-level node, which is drawn as the company; deeper
            // type-1 nodes get the department icon.
            if("0".equals(node.getpId())){
                holder.mRoleImg.setImageResource(R.drawable.ic_company);
            }else{
                holder.mRoleImg.setImageResource(R.drawable.ic_dept);
            }
        }else{
            holder.mRoleImg.setVisibility(View.GONE);
            holder.mFirstNameTxt.setVisibility(View.VISIBLE);
            holder.mPositionTxt.setVisibility(View.VISIBLE);
            // The initial is the name's first character, so user nodes need a non-empty name.
            holder.mFirstNameTxt.setText(deptUserInfo.getName().substring(0,1));
            holder.mPositionTxt.setText(deptUserInfo.getPositionName());
        }
        // For both kinds of row the shown label comes from the node, not from the bean.
        holder.mItemNameTxt.setText(node.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params on the root of item_user_tree are not
        // applied to the row.
        return new TreeHolder(View.inflate(mContext, R.layout.item_user_tree,null));
    }

    /**
     * Looks up each row's views once, so binding only sets their content.
     */
    private class TreeHolder extends RecyclerView.ViewHolder{
        public ImageView mExpandImg, mRoleImg, mCheckImg;
        public TextView mFirstNameTxt, mItemNameTxt, mPositionTxt;

        public TreeHolder(View itemView) {
            super(itemView);
            mExpandImg = (ImageView) itemView.findViewById(R.id.img_target);
            mRoleImg = (ImageView) itemView.findViewById(R.id.img_role);
            mFirstNameTxt = (TextView) itemView.findViewById(R.id.txt_user_first_name);
            mItemNameTxt = (TextView) itemView.findViewById(R.id.txt_item_name);
            mPositionTxt = (TextView) itemView.findViewById(R.id.txt_position);
            mCheckImg = (ImageView) itemView.findViewById(R.id.img_check);
        }
    }

    /**
     * Called after both the node and the bean flags have been flipped, with the node and its bean.
     */
    public interface OnChooseUserItemListener{
        void onChoose(Node node, DeptUserInfo deptUserInfo);
    }
}
