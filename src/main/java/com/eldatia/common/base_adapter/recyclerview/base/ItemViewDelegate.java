package com.eldatia.common.base_adapter.recyclerview.base;

/**
 * One row type of a MultiItemTypeAdapter: its layout, which items it takes, and how a row is
 * filled.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
