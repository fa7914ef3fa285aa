/*
 * Lays out a wheel's item views as a vertical column. onMeasure measures every child to find the
 * tallest, and that height becomes the row height. onLayout then places the rows around the view's
 * vertical centre, shifted by mScrollOffset. The overrides give the base class the Y position and
 * Y velocity of drags, and the view height as the span.
 */
package com.torsanix.ui.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

/**
 * The wheel that layouts name: items stacked top to bottom, the current one in the middle, five
 * rows high when its height wraps the content.
 */
public class WheelVerticalView extends AbstractWheel {

    /**
     * Tallest child height from the last onMeasure. It is 0 before the first measure or when there
     * are no children, and then getItemDimension falls back to 40dp.
     */
    private int mItemHeight;

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getItemDimension() {
        // Example: at density 2.0 with no measured height, a row is 80 px.
        return mItemHeight > 0 ? mItemHeight : Math.round(40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected float getMotionEventPosition(MotionEvent event) {
        return event.getY();
    }

    @Override
    protected float getVelocity(VelocityTracker tracker) {
        return tracker.getYVelocity();
    }

    @Override
    protected int getItemsSpan() {
        return getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY);
        int maxWidth = 0;
        // Reset each pass so the row height follows the current children, not a taller one
        // measured earlier.
        mItemHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified height lets each child report its natural height.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemHeight = Math.max(mItemHeight, child.getMeasuredHeight());
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
        }
        // Rows for the current item plus ITEMS_AROUND on each side, plus the vertical padding.
        int wantedHeight = getItemDimension() * (2 * ITEMS_AROUND + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int itemHeight = getItemDimension();
        // Top of the current item. Example: height 400 and row 80 with no offset give 160, and the
        // item two after the current one goes at 320.
        int top = (b - t) / 2 - itemHeight / 2 + mScrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childTop = top + (getItemIndex(child) - getCurrentItem()) * itemHeight;
            child.layout(getPaddingLeft(), childTop, r - l - getPaddingRight(), childTop + itemHeight);
        }
    }
}
