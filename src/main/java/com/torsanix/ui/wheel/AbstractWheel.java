package com.torsanix.ui.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.torsanix.ui.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of items from an adapter with the current item in the middle. Dragging moves the
 * items (the current item changes as each passes the middle), a fling moves on further, a tap on
 * an item makes it current. Change listeners hear every change of the current item, scroll
 * listeners the start and end of each drag. The subclass lays the items out along its axis.
 */
public abstract class AbstractWheel extends ViewGroup {

    /** Items shown on each side of the current one. */
    protected static final int ITEMS_AROUND = 2;

    private AbstractWheelTextAdapter mViewAdapter;
    private int mCurrentItem;
    /** How far the items are dragged off their places, in pixels along the axis. */
    protected int mScrollOffset;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mDownPosition;
    private float mLastPosition;
    private boolean mScrolling;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /** The pixels one item takes along the axis. */
    protected abstract int getItemDimension();

    /** The position of the event along the axis. */
    protected abstract float getMotionEventPosition(MotionEvent event);

    /** The fling velocity along the axis. */
    protected abstract float getVelocity(VelocityTracker tracker);

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        mViewAdapter = viewAdapter;
        rebuildItems();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes the item at index current and tells the change listeners; an index out of the
     * adapter's range is ignored. The wheel moves at once, animated or not.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (mViewAdapter == null || index < 0 || index >= mViewAdapter.getItemsCount()) {
            return;
        }
        mScrollOffset = 0;
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            rebuildItems();
            for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
                listener.onChanged(this, old, index);
            }
        } else {
            requestLayout();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    /**
     * The child views: the current item and those around it, in order. Views of the same item
     * type are reused.
     */
    private void rebuildItems() {
        List<View> old = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViews();
        if (mViewAdapter == null) {
            return;
        }
        for (int index = mCurrentItem - ITEMS_AROUND; index <= mCurrentItem + ITEMS_AROUND; index++) {
            if (index < 0 || index >= mViewAdapter.getItemsCount()) {
                continue;
            }
            View view = mViewAdapter.getItem(index, old.isEmpty() ? null : old.remove(0), this);
            view.setTag(index);
            view.setAlpha(index == mCurrentItem ? 1f : 0.4f);
            addView(view);
        }
    }

    /** The adapter index of a laid-out child. */
    protected int getItemIndex(View child) {
        return (Integer) child.getTag();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mViewAdapter == null || mViewAdapter.getItemsCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float position = getMotionEventPosition(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mDownPosition = position;
                mLastPosition = position;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScrolling && Math.abs(position - mDownPosition) > mTouchSlop) {
                    mScrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (mScrolling) {
                    scrollBy((int) (position - mLastPosition));
                    mLastPosition = position;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrolling) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = getVelocity(mVelocityTracker);
                    int target = mCurrentItem;
                    if (Math.abs(velocity) > mMinFlingVelocity) {
                        // a fling goes on for a third of a second at the speed it left with
                        target -= Math.round(velocity / 3 / getItemDimension());
                    }
                    target = Math.max(0, Math.min(mViewAdapter.getItemsCount() - 1, target));
                    setCurrentItem(target);
                    mScrolling = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(mScrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    float middle = getItemsSpan() / 2f;
                    setCurrentItem(mCurrentItem + Math.round((position - middle) / getItemDimension()));
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    /** The pixels of the wheel along its axis. */
    protected abstract int getItemsSpan();

    /**
     * Moves the items by delta pixels; each item passing the middle becomes current. The ends
     * stop the items half an item beyond.
     */
    private void scrollBy(int delta) {
        int itemDimension = getItemDimension();
        int offset = mScrollOffset + delta;
        int current = mCurrentItem;
        int last = mViewAdapter.getItemsCount() - 1;
        while (offset > itemDimension / 2 && current > 0) {
            current--;
            offset -= itemDimension;
        }
        while (offset < -itemDimension / 2 && current < last) {
            current++;
            offset += itemDimension;
        }
        offset = Math.max(-itemDimension / 2, Math.min(itemDimension / 2, offset));
        setCurrentItem(current);
        mScrollOffset = offset;
        requestLayout();
    }
}
