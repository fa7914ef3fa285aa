/*
 * Binds each search-result tree node that wraps a department user into one list row: the user's
 * initial, a line joining name, position and department, and a check image drawn from the node's
 * checked flag. The caller supplies the row layout and the node list, and the adapter only reads
 * each node without changing it.
 */
package com.eldatia.oa.module.choose_user.fragment.user_tree.adapter;

import android.content.Context;

import com.eldatia.common.base_adapter.recyclerview.CommonAdapter;
import com.eldatia.common.base_adapter.recyclerview.base.ViewHolder;
import com.eldatia.common.base_adapter.tree_adapter.Node;
import com.eldatia.oa.R;
import com.torsanix.model.dept.DeptUserInfo;

import java.util.List;

public class SearchUserAdapter extends CommonAdapter<Node<String, DeptUserInfo>> {

    public SearchUserAdapter(Context context, int layoutId, List<Node<String, DeptUserInfo>> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final Node<String, DeptUserInfo> node, int position) {
        final DeptUserInfo deptUserInfo = node.bean;
        // The avatar text is the first character of the name, so every user shown here must have a
        // non-empty name.
        holder.setText(R.id.txt_user_first_name, deptUserInfo.getName()
                .substring(0, 1));
        holder.setText(R.id.txt_user_name, deptUserInfo.getName()+" " + deptUserInfo.getPositionName()
                +" " + deptUserInfo.getDeptName());

        // The image follows node.isChecked(), not the user bean's own check flag.
        holder.setImageResource(R.id.img_choose,
                node.isChecked() ?
                        R.drawable.customer_type_select :
                        R.drawable.customer_type_disselect);
    }
}
