package com.torsanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is the head and whose other children are the content:
 * tapping the head (or {@link #performClickHead()}) opens or closes the content. It starts closed.
 */
public class ExpandableLayout extends LinearLayout {

    private boolean mOpened;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performClickHead();
                }
            });
        }
        showContent();
    }

    public boolean isOpened() {
        return mOpened;
    }

    /** Opens the content when closed, closes it when open. */
    public void performClickHead() {
        mOpened = !mOpened;
        showContent();
    }

    private void showContent() {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(mOpened ? VISIBLE : GONE);
        }
    }
}
