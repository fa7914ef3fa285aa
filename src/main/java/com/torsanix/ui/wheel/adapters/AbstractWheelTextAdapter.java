package com.torsanix.ui.wheel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives a wheel one view per item showing the item's text: a plain TextView, or the item layout
 * set by setItemResource with its text view set by setItemTextResource.
 */
public abstract class AbstractWheelTextAdapter {

    private final Context mContext;
    private int mItemResourceId;
    private int mItemTextResourceId;
    private int mTextSize = 24;
    private Typeface mTypeface;

    protected AbstractWheelTextAdapter(Context context) {
        mContext = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemResource(int itemResourceId) {
        mItemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        mItemTextResourceId = itemTextResourceId;
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public void setTextTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    /**
     * The view of the item at index, reusing convertView when given; null when out of range.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            view = mItemResourceId == 0 ? new TextView(mContext)
                    : LayoutInflater.from(mContext).inflate(mItemResourceId, parent, false);
        }
        TextView textView = (TextView) (mItemTextResourceId == 0 ? view : view.findViewById(mItemTextResourceId));
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            configureTextView(textView);
        }
        return view;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        view.setLines(1);
        if (mTypeface != null) {
            view.setTypeface(mTypeface);
        }
    }
}
