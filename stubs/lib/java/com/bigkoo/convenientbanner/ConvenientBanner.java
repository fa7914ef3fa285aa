/*
 * Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner, not served): a paging
 * banner over androidx's ViewPager. Each page's view comes from a Holder; a row of dots marks the
 * page shown (light is the current one); startTurning moves on one page each interval, from the
 * last back to the first only when it may loop. The slide itself takes the pager's own time.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mPointView;
    private List<T> mDatas = new ArrayList<>();
    private boolean mCanLoop = true;
    private long mTurningTime;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            int next = mViewPager.getCurrentItem() + 1;
            // Past the last page it slides back over every page to the first, unlike the library,
            // whose looping pager just goes on to the first page.
            if (next >= mDatas.size()) {
                if (!mCanLoop) {
                    return;
                }
                next = 0;
            }
            mViewPager.setCurrentItem(next, true);
            postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPointView = new LinearLayout(context);
        mPointView.setGravity(Gravity.CENTER);
        LayoutParams points = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        points.addRule(ALIGN_PARENT_BOTTOM);
        addView(mPointView, points);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markPoint(position);
            }
        });
    }

    /**
     * The pages: one for each item, its view made by a holder from the creator.
     */
    public void setPages(final CBViewHolderCreator creator, final List<T> datas) {
        // Returns nothing, unlike the library's setPages, which hands back the banner for
        // chaining.
        mDatas = datas;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Only the items are counted, unlike the library's looping pager, which reports
                // many more pages so it can scroll on without end.
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Holder<T> holder = creator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, datas.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mPointView.removeAllViews();
        int size = Math.round(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            mPointView.addView(point, params);
        }
        markPoint(mViewPager.getCurrentItem());
    }

    private void markPoint(int position) {
        for (int i = 0; i < mPointView.getChildCount(); i++) {
            mPointView.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }

    public void setPageTransformer(final android.support.v4.view.ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(true, transformer::transformPage);
    }

    public void setPointViewVisible(boolean visible) {
        mPointView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    /** Taken; the pager slides in its own time. */
    public void setScrollDuration(int duration) {
    }

    /**
     * Moves on one page every turningTime milliseconds.
     */
    public void startTurning(long turningTime) {
        // Touching the banner does not pause this, unlike the library, which stops turning on a
        // press and starts again on release; nothing is returned, though the library returns the
        // banner.
        mTurningTime = turningTime;
        removeCallbacks(mTurn);
        postDelayed(mTurn, turningTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
