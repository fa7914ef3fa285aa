/*
 * Single-layout adapter on top of MultiItemTypeAdapter: init registers one delegate that accepts
 * every item, supplies the given layout id and forwards binding to the subclass's convert, so a
 * subclass only writes how one row is filled.
 */
package com.eldatia.common.base_adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;

import com.eldatia.common.base_adapter.recyclerview.base.ItemViewDelegate;
import com.eldatia.common.base_adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected LayoutInflater mInflater;
    protected int mLayoutId;

    /**
     * Starts from a new empty ArrayList, so data can be supplied later.
     */
    public CommonAdapter(final Context context, final int layoutId) {
        super(context, new ArrayList<T>());
        init(context, layoutId);
    }

    public CommonAdapter(final Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        init(context, layoutId);
    }

    private void init(Context context, final int layoutId) {
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Accepting every item and position puts all rows on this one layout unless
                // another delegate is also added.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                // Qualified with CommonAdapter.this because a bare convert call here would resolve
                // to this delegate method and recurse.
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T item, int position);



}
