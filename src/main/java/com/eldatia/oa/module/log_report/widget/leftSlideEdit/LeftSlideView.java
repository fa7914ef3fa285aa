/*
 * Builds a row that slides left to reveal a menu, as a HorizontalScrollView holding one
 * LinearLayout. Callers add the content and the menu. onMeasure stretches the content to the
 * view's width, so the menu starts just past the right edge. Releasing a drag snaps the row open
 * or closed, and the listener hears the result each time; resetDelStatus reports closed the same
 * way.
 */
package com.eldatia.oa.module.log_report.widget.leftSlideEdit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row whose content fills the width and whose menu (a delete button) lies to its right: sliding
 * the row left by more than half the menu's width opens the menu, anything less closes it.
 */
public class LeftSlideView extends HorizontalScrollView {

    public interface OnDelViewStatusChangeLister {
        void onStatusChange(boolean isOpen);
    }

    private final LinearLayout mRow;
    private View mContent;
    private View mMenu;
    private OnDelViewStatusChangeLister mLister;

    public LeftSlideView(Context context) {
        this(context, null);
    }

    public LeftSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With no scroll bar and no overscroll glow, the view looks like a plain row.
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mRow = new LinearLayout(context);
        // The inner row wraps its content, so it can grow wider than the view and be scrolled.
        addView(mRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void addContentView(View content) {
        mContent = content;
        // Index 0 keeps the content left of the menu whichever view is added first.
        mRow.addView(content, 0, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void addMenuView(View menu) {
        mMenu = menu;
        // MATCH_PARENT height makes the menu as tall as the row.
        mRow.addView(menu, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setStatusChangeLister(OnDelViewStatusChangeLister lister) {
        mLister = lister;
    }

    /** Closes the menu. */
    public void resetDelStatus() {
        smoothScrollTo(0, 0);
        setOpen(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a 1080-wide spec sets the content width to 1080, so the menu starts exactly
        // at the right edge. The width is written only when it differs.
        if (mContent != null && mContent.getLayoutParams().width != MeasureSpec.getSize(widthMeasureSpec)) {
            mContent.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mMenu != null) {
            // The scroll view handles the release first, then the row is snapped below.
            super.onTouchEvent(ev);
            // For example, with a menu 200 wide, a scroll of 120 opens (120 > 100) and snaps to
            // 200, while a scroll of 100 closes and snaps to 0.
            boolean open = getScrollX() > mMenu.getWidth() / 2;
            smoothScrollTo(open ? mMenu.getWidth() : 0, 0);
            setOpen(open);
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setOpen(boolean open) {
        if (mLister != null) {
            mLister.onStatusChange(open);
        }
    }
}
