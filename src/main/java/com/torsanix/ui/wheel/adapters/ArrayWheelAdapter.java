package com.torsanix.ui.wheel.adapters;

import android.content.Context;

/**
 * A wheel of the items of an array, shown by their toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] mItems;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = mItems[index];
        return item == null ? null : item.toString();
    }
}
