/*
 * Pads every RecyclerView row with four pixel amounts fixed at construction.
 */
package com.eldatia.common.base_adapter.recyclerview.dirver;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space, in pixels, around every row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mLeft;
    private final int mTop;
    private final int mRight;
    private final int mBottom;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each row gets the same insets, so the gaps of neighbouring rows add up: top 8 and bottom
        // 8 leave 16 px between rows.
        outRect.set(mLeft, mTop, mRight, mBottom);
    }
}
