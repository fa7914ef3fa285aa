/*
 * Tracks a three-way sort state (normal, up, down) for a clickable layout and exposes it to
 * drawable selectors. Up and down each add a custom drawable state attribute, while normal adds
 * none. The setters keep the three flags and mCurrentState in step and call refreshDrawableState,
 * which reruns onCreateDrawableState. The two change methods advance the state on each click, and
 * getSortState turns the result into a string code.
 */
package com.torsanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torsanix.widget.R;

/**
 * 自定义RelativeLayout类，支持默认、升序、降序三种排序状态
 *
 */

public class SortRelativeLayout extends RelativeLayout {

    /**
     * 默认的状态，没有被点击过
     */
    public static final int STATE_NORMAL = 0;

    /**
     * 被点击过或者则为升序排序
     */
    public static final int STATE_UP = 1;

    /**
     * 被点击过或者则为降序排序
     */
    public static final int STATE_DWON = 2;

    /**
     * Single-entry state sets for mergeDrawableStates; at most one is merged at a time, since up
     * is checked before down.
     */
    private static final int[] STATE_SORT_DOWN = {R.attr.state_sort_dwon};

    private static final int[] STATE_SORT_UP = {R.attr.state_sort_up};

    /**
     * 当前状态，默认为  STATE_NORMAL
     */
    private int mCurrentState = STATE_NORMAL;

    /**
     * 用来标示是否是升序排序
     */
    private boolean mSortUp = false;

    /**
     * 用来标示是否是降序排序
     */
    private boolean mSortDown = false;

    /**
     * 用来标示是否是默认状态
     */
    private boolean mSortNormal = true;

    public SortRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Asks the superclass for one extra slot when a sort state is active, so mergeDrawableStates
     * has room for the added attribute.
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        if (mSortUp) {
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, STATE_SORT_UP);
            return drawableState;
        } else if (mSortDown) {
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, STATE_SORT_DOWN);
            return drawableState;
        }
        return super.onCreateDrawableState(extraSpace);
    }

    public boolean ismSortUp() {
        return mSortUp;
    }

    /**
     * Passing false clears only the up flag; mSortNormal, mSortDown and mCurrentState keep their
     * old values.
     */
    public void setmSortUp(boolean mSortUp) {
        this.mSortUp = mSortUp;
        if (mSortUp) {
            this.mSortNormal = false;
            mSortDown = false;
            mCurrentState = STATE_UP;
        }
        this.refreshDrawableState();
    }

    public boolean ismSortDown() {
        return mSortDown;
    }

    public void setmSortDown(boolean mSortDown) {
        this.mSortDown = mSortDown;
        if (mSortDown) {
            this.mSortNormal = false;
            this.mSortUp = false;
            this.mCurrentState = STATE_DWON;
        }
        this.refreshDrawableState();
    }

    public boolean ismSortNormal() {
        return mSortNormal;
    }

    public void setmSortNormal(boolean mSortNormal) {
        this.mSortNormal = mSortNormal;
        this.mSortDown = false;
        this.mSortUp = false;
        this.mCurrentState = STATE_NORMAL;
        this.refreshDrawableState();
    }

    /**
     * Cycles normal to up, down to up, and up to down, so the first click sorts ascending; returns
     * the new mCurrentState, e.g. STATE_UP (1) after a click from normal.
     */
    public int changeStateFirstUp() {
        if (this.ismSortNormal()) {
            this.setmSortUp(true);
        } else if (this.ismSortDown()) {
            this.setmSortUp(true);
        } else if (this.ismSortUp()) {
            this.setmSortDown(true);
        }
        return this.mCurrentState;
    }

    /**
     * Same as changeStateFirstUp except that the first click from normal goes to down; after that
     * both alternate between up and down.
     */
    public int changeStateFirstDown() {
        if (this.ismSortNormal()) {
            this.setmSortDown(true);
        } else if (this.ismSortDown()) {
            this.setmSortUp(true);
        } else if (this.ismSortUp()) {
            this.setmSortDown(true);
        }
        return this.mCurrentState;
    }

    /**
     * Maps up to "0", down to "1" and normal to an empty string.
     */
    public String getSortState() {
        if (this.mCurrentState == STATE_UP) {
            return "0";
        } else if (this.mCurrentState == STATE_DWON) {
            return "1";
        } else {
            return "";
        }
    }


}
