package com.eldatia.common.base_adapter.tree_adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a tree: its id, its parent's id, the name shown and the bean it stands for. The
 * adapter links the nodes to their parent and children and keeps their level and open state.
 */
public class Node<T, B> {

    private T id;
    private T pId;
    private String name;
    private int level;
    private boolean isExpand;
    private boolean isChecked;
    private int icon = -1;
    private Node<T, B> parent;
    private final List<Node<T, B>> children = new ArrayList<>();
    public B bean;

    public Node(T id, T pId, String name, B bean) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.bean = bean;
    }

    public T getId() {
        return id;
    }

    public T getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpand() {
        return isExpand;
    }

    void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /** The open or closed mark of a node with children, -1 for a leaf. */
    public int getIcon() {
        return icon;
    }

    void setIcon(int icon) {
        this.icon = icon;
    }

    public Node<T, B> getParent() {
        return parent;
    }

    void setParent(Node<T, B> parent) {
        this.parent = parent;
    }

    public List<Node<T, B>> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** True when every ancestor is open, so that the node shows. */
    boolean isShown() {
        for (Node<T, B> p = parent; p != null; p = p.parent) {
            if (!p.isExpand) {
                return false;
            }
        }
        return true;
    }
}
