package com.torsanix.ui.wheel.adapters;

import android.content.Context;

/**
 * A wheel of the numbers from minValue to maxValue, each shown through the format ("%d年")
 * or as plain digits when the format is null.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int mMinValue;
    private final int mMaxValue;
    private final String mFormat;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        mMinValue = minValue;
        mMaxValue = maxValue;
        mFormat = format;
    }

    @Override
    public int getItemsCount() {
        return mMaxValue - mMinValue + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        int value = mMinValue + index;
        return mFormat == null ? Integer.toString(value) : String.format(mFormat, value);
    }
}
