package com.eldatia.common.base_adapter.tree_adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A RecyclerView adapter over a tree given as a flat list of nodes (each naming its parent's id).
 * The rows are the nodes whose ancestors are all open; tapping a row with children opens or closes
 * it. Nodes above defaultExpandLevel start open. Checking a node checks its whole subtree.
 */
public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /** Every node, parents before their children. */
    protected List<Node> mAllNodes = new ArrayList<>();
    /** The rows shown. */
    protected List<Node> mNodes = new ArrayList<>();
    private final int mIconExpand;
    private final int mIconNoExpand;

    /**
     * @param iconExpand   mark of a closed node with children (tap to open)
     * @param iconNoExpand mark of an open node
     */
    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                               int iconExpand, int iconNoExpand) {
        this.mContext = context;
        this.mIconExpand = iconExpand;
        this.mIconNoExpand = iconNoExpand;
        addDataAll(datas, defaultExpandLevel);
    }

    /** Replaces the tree by the given nodes. */
    @SuppressWarnings("unchecked")
    public void addDataAll(List<Node> datas, int defaultExpandLevel) {
        List<Node> nodes = new ArrayList<>(datas);
        mAllNodes.clear();
        Map<Object, Node> byId = new LinkedHashMap<>();
        for (Node node : nodes) {
            node.getChildren().clear();
            node.setParent(null);
            byId.put(node.getId(), node);
        }
        for (Node node : nodes) {
            Node parent = byId.get(node.getpId());
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        for (Node node : nodes) {
            if (node.getParent() == null) {
                addWithChildren(node, 0, defaultExpandLevel);
            }
        }
        refresh();
    }

    @SuppressWarnings("unchecked")
    private void addWithChildren(Node node, int level, int defaultExpandLevel) {
        node.setLevel(level);
        node.setExpand(level < defaultExpandLevel);
        mAllNodes.add(node);
        for (Object child : node.getChildren()) {
            addWithChildren((Node) child, level + 1, defaultExpandLevel);
        }
    }

    private void refresh() {
        mNodes.clear();
        for (Node node : mAllNodes) {
            node.setIcon(node.isLeaf() ? -1 : node.isExpand() ? mIconNoExpand : mIconExpand);
            if (node.isShown()) {
                mNodes.add(node);
            }
        }
        notifyDataSetChanged();
    }

    /** Opens or closes the node of a row. */
    public void expandOrCollapse(int position) {
        Node node = mNodes.get(position);
        if (!node.isLeaf()) {
            node.setExpand(!node.isExpand());
            refresh();
        }
    }

    /** Checks or unchecks a node and its whole subtree. */
    public void setChecked(Node node, boolean checked) {
        check(node, checked);
        notifyDataSetChanged();
    }

    private void check(Node node, boolean checked) {
        node.setChecked(checked);
        for (Object child : node.getChildren()) {
            check((Node) child, checked);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Node node = mNodes.get(position);
        holder.itemView.setPadding(node.getLevel() * 30, 3, 3, 3);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandOrCollapse(holder.getAdapterPosition());
            }
        });
        onBindViewHolder(node, holder, position);
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);
}
