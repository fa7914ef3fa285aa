/*
 * Stand-in for SmartRefreshLayout 1.x: a FrameLayout around the content view (usually a
 * RecyclerView) that calls its OnRefreshListener when refreshing starts and its OnLoadMoreListener
 * when loading more starts, and goes back to idle on finishRefresh / finishLoadMore. Starting is
 * done by autoRefresh() / autoLoadMore() (the library's own calls, also what a test calls), or by
 * dragging the content down from its top or up from its bottom by more than 60dp; a
 * ScrollBoundaryDecider, when set, decides where top and bottom are. No header or footer is drawn.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private ScrollBoundaryDecider mScrollBoundaryDecider;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData = false;
    private int mState = STATE_NONE;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;
    private int mPull = PULL_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setScrollBoundaryDecider(ScrollBoundaryDecider decider) {
        mScrollBoundaryDecider = decider;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public boolean isEnableLoadMore() {
        return mEnableLoadMore;
    }

    /**
     * While set, loading more does not start.
     */
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
    }

    /**
     * Starts refreshing and calls the OnRefreshListener, unless refresh is disabled or a refresh
     * or load is already running. Returns whether it started.
     */
    public boolean autoRefresh() {
        if (mState != STATE_NONE || !mEnableRefresh) {
            return false;
        }
        mState = STATE_REFRESHING;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /**
     * Starts loading more and calls the OnLoadMoreListener, unless load more is disabled, there is
     * no more data, or a refresh or load is already running. Returns whether it started.
     */
    public boolean autoLoadMore() {
        if (mState != STATE_NONE || !mEnableLoadMore || mNoMoreData) {
            return false;
        }
        mState = STATE_LOADING;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    /**
     * Ends a running refresh; a new first page also clears the no-more-data state.
     */
    public void finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            mNoMoreData = false;
        }
    }

    public void finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
        }
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
    }

    // ---- drag to refresh / load more

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                mPull = pullFor(ev.getY() - mDownY);
                return mPull != PULL_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull == PULL_NONE) {
                    mPull = pullFor(ev.getY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                if (mPull == PULL_DOWN && dy >= mTriggerDistance) {
                    autoRefresh();
                } else if (mPull == PULL_UP && -dy >= mTriggerDistance) {
                    autoLoadMore();
                }
                mPull = PULL_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPull = PULL_NONE;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private int pullFor(float dy) {
        if (mState != STATE_NONE) {
            return PULL_NONE;
        }
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (dy > mTouchSlop && mEnableRefresh && canRefresh(content)) {
            return PULL_DOWN;
        }
        if (dy < -mTouchSlop && mEnableLoadMore && !mNoMoreData && canLoadMore(content)) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    private boolean canRefresh(View content) {
        if (mScrollBoundaryDecider != null) {
            return mScrollBoundaryDecider.canRefresh(content);
        }
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean canLoadMore(View content) {
        if (mScrollBoundaryDecider != null) {
            return mScrollBoundaryDecider.canLoadMore(content);
        }
        return content == null || !content.canScrollVertically(1);
    }
}
