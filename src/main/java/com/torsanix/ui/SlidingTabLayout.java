/*
 * Draws a tab row for a ViewPager. setViewPager rebuilds the tabs from the adapter, adding one
 * equal-width child per page to the inner TabStrip, wires each tab to switch the pager's page, and
 * registers a page listener that calls select. select records the chosen index on the strip, marks
 * that tab as selected and redraws; TabStrip.onDraw then paints the bar under the recorded tab.
 * setCustomTabView only affects tabs built by a later setViewPager, while the colour and size
 * setters redraw at once.
 */
package com.torsanix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page of a ViewPager (titled by the adapter's page titles), with a bar
 * under the selected one. Tapping a tab shows its page; paging moves the bar.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip mTabStrip;
    private ViewPager mViewPager;
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the full width when the tabs are few, so the
        // weighted tabs share that width.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        // The strip is the scroll view's only child and holds every tab.
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * The layout of one tab and the id of its TextView (0: the layout's root is the TextView).
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Only the first colour is used; with no arguments the bar is blue.
        mTabStrip.mPaint.setColor(colors.length > 0 ? colors[0] : Color.BLUE);
        mTabStrip.invalidate();
    }

    /** The bar's width and height in pixels (a width of 0 spans the tab). */
    public void setSelectedIndicatorWidth(int width, int height) {
        mTabStrip.mIndicatorWidth = width;
        mTabStrip.mIndicatorHeight = height;
        mTabStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Old tabs are removed first, so each call rebuilds the row from scratch.
        mTabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gets no tabs, and the bar then draws nothing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View tab;
            TextView title;
            if (mTabViewLayoutId != 0) {
                tab = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
                // With textViewId 0 the layout's root must itself be a TextView, or the cast
                // throws.
                title = mTabViewTextViewId != 0 ? (TextView) tab.findViewById(mTabViewTextViewId) : (TextView) tab;
            } else {
                title = new TextView(getContext());
                // Default tabs get fixed padding in pixels, not density-scaled units.
                title.setPadding(16, 24, 16, 24);
                tab = title;
            }
            title.setText(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping only changes the page; the page listener then calls select, so the
                    // bar moves by the same path as a swipe.
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share, e.g. 4 tabs on a 1080 px strip
            // get 270 px each.
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Every call adds one more listener to the given pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Marks the pager's current page now, because onPageSelected fires only on later changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        mTabStrip.mSelected = position;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            // setSelected lets a tab's selector-based styles, such as text colour, follow the
            // selection.
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
        mTabStrip.invalidate();
    }

    private static class TabStrip extends LinearLayout {
        final Paint mPaint = new Paint();
        int mSelected;
        int mIndicatorWidth;
        /**
         * The bar height defaults to 4 px; a width of 0 means the bar spans the tab's full width.
         */
        int mIndicatorHeight = 4;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default, so drawing is turned on here for the bar to be
            // painted.
            setWillNotDraw(false);
            mPaint.setColor(Color.BLUE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // getChildAt returns null for an index with no tab, e.g. before any tabs exist, and
            // then nothing is drawn.
            View tab = getChildAt(mSelected);
            if (tab == null) {
                return;
            }
            int width = mIndicatorWidth > 0 ? mIndicatorWidth : tab.getWidth();
            // Centres the bar under the tab: a 200 px tab at left 400 with a 60 px bar gives a bar
            // from 470 to 530.
            int left = tab.getLeft() + (tab.getWidth() - width) / 2;
            // The bar sits on the bottom edge of the strip and is mIndicatorHeight pixels tall.
            canvas.drawRect(left, getHeight() - mIndicatorHeight, left + width, getHeight(), mPaint);
        }
    }
}
