/*
 * Stand-in for the sticky-group-header library's BaseDecoration, not served by any registry: an
 * ItemDecoration that leaves room of the group height above the first row of each group (groups
 * named by the subclass) and turns a tap on that room into an OnGroupClickListener call with the
 * id of the header's outermost view (with an id) under the tap. It listens to the RecyclerView's touches
 * itself; a RecyclerView may also hand them on (onEventDown / onEventUp).
 */
package com.gavin.com.library;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.OnGroupClickListener;

public abstract class BaseDecoration extends RecyclerView.ItemDecoration {

    protected int mGroupHeight;
    protected OnGroupClickListener mOnGroupClickListener;
    private RecyclerView mParent;
    private float mDownX;
    private float mDownY;

    abstract String getGroupName(int position);

    /** The header view of a row's group, laid out to the given width and the group height. */
    abstract View getHeaderView(int position, int width);

    boolean isFirstInGroup(int position) {
        if (position <= 0) {
            return position == 0;
        }
        String name = getGroupName(position);
        return name != null && !name.equals(getGroupName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mParent != parent) {
            mParent = parent;
            parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_DOWN) {
                        onEventDown(e);
                    } else if (e.getAction() == MotionEvent.ACTION_UP) {
                        return onEventUp(e);
                    }
                    return false;
                }
            });
        }
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position != RecyclerView.NO_POSITION && isFirstInGroup(position) ? mGroupHeight : 0;
    }

    public void onEventDown(MotionEvent e) {
        mDownX = e.getX();
        mDownY = e.getY();
    }

    /** True when the tap (down and up at about the same place) fell on a header. */
    public boolean onEventUp(MotionEvent e) {
        if (mParent == null || mOnGroupClickListener == null
                || Math.abs(e.getX() - mDownX) > 20 || Math.abs(e.getY() - mDownY) > 20) {
            return false;
        }
        for (int i = 0; i < mParent.getChildCount(); i++) {
            View child = mParent.getChildAt(i);
            int position = mParent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !isFirstInGroup(position)) {
                continue;
            }
            int top = child.getTop() - mGroupHeight;
            if (e.getY() >= top && e.getY() < child.getTop()) {
                View header = getHeaderView(position, mParent.getWidth());
                View hit = find(header, (int) e.getX(), (int) e.getY() - top);
                mOnGroupClickListener.onClick(position, hit == null ? View.NO_ID : hit.getId());
                return true;
            }
        }
        return false;
    }

    /** The outermost view with an id under (x, y) below the header's root, in the header's coordinates. */
    private static View find(View view, int x, int y) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                if (child.getId() != View.NO_ID) {
                    return child;
                }
                View hit = find(child, x - child.getLeft(), y - child.getTop());
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
