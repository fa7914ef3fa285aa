/*
 * Stand-in for the sticky-group-header library's PowerfulStickyDecoration, not served by any
 * registry: the group headers are the views the PowerGroupListener builds (or the ones given
 * later through notifyRedraw), drawn above the first row of each group; the header of the group
 * at the top stays pinned there until the next group's header pushes it up.
 */
package com.gavin.com.library;

import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.OnGroupClickListener;
import com.gavin.com.library.listener.PowerGroupListener;

public class PowerfulStickyDecoration extends BaseDecoration {

    private final PowerGroupListener mListener;
    private final SparseArray<View> mHeaders = new SparseArray<>();

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        mListener = listener;
    }

    @Override
    String getGroupName(int position) {
        return mListener.getGroupName(position);
    }

    @Override
    View getHeaderView(int position, int width) {
        View header = mHeaders.get(position);
        if (header == null) {
            header = mListener.getGroupView(position);
            mHeaders.put(position, header);
        }
        if (header.getWidth() != width || header.getHeight() != mGroupHeight) {
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(mGroupHeight, View.MeasureSpec.EXACTLY));
            header.layout(0, 0, width, mGroupHeight);
        }
        return header;
    }

    /** Takes a new header view for a row and redraws the list. */
    public void notifyRedraw(RecyclerView recyclerView, View viewGroup, int position) {
        mHeaders.put(position, viewGroup);
        recyclerView.invalidate();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int width = parent.getWidth();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (i > 0 && !isFirstInGroup(position))) {
                continue;
            }
            int top = child.getTop() - mGroupHeight;
            if (i == 0) {
                // the top group's header stays pinned until the next group pushes it up
                top = Math.max(0, top);
                if (position + 1 < state.getItemCount() && isFirstInGroup(position + 1)) {
                    top = Math.min(top, child.getBottom() - mGroupHeight);
                }
            }
            c.save();
            c.translate(0, top);
            getHeaderView(position, width).draw(c);
            c.restore();
        }
    }

    public static class Builder {
        private final PowerfulStickyDecoration mDecoration;

        private Builder(PowerGroupListener listener) {
            mDecoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            mDecoration.mGroupHeight = groupHeight;
            return this;
        }

        public Builder setOnClickListener(OnGroupClickListener listener) {
            mDecoration.mOnGroupClickListener = listener;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return mDecoration;
        }
    }
}
