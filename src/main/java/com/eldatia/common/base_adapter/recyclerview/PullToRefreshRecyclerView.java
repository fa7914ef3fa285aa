/*
 * Wraps a RecyclerView in the pull-to-refresh base view and adds loading on scroll. An internal
 * scroll listener starts loading when the list goes idle or settling with its last item visible,
 * and a footer layout, added to a header/footer wrapper, shows loading, reset, no-more-data or
 * failure text. Callers turn this on with setScrollLoadEnabled, then report each load result
 * through setViewStatus or setFailStatus, which first end any pull-up and pull-down refresh.
 */
package com.eldatia.common.base_adapter.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lee.pullrefresh.ui.FooterLoadingLayout;
import com.lee.pullrefresh.ui.ILoadingLayout;
import com.lee.pullrefresh.ui.LoadingLayout;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.eldatia.common.base_adapter.recyclerview.wrapper.IHeadAndFooter;

/**
 * An extension of PullToRefreshBase
 * that provides PullToRefreshRecyclerView based on PullToRefreshBase.
 */
@SuppressWarnings("unused")
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    /**
     * Created lazily by setScrollLoadEnabled; while null, footer state changes fall back to the
     * base class footer and hasMoreData reports true.
     */
    private LoadingLayout mLoadMoreFooterLayout;
    private RecyclerView mRecyclerView;
    /**
     * The single external listener; the internal listener forwards to it because loading detection
     * has to run first.
     */
    private RecyclerView.OnScrollListener mScrollListener;


    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        //禁用上拉加载功能
        setPullLoadEnabled(false);
    }


    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //如果滑动到底部且加载更多布局是可显示状态
                if (isScrollLoadEnabled() && hasMoreData() && (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING)
                        && isReadyForPullUp()) {
                    startLoading();
                }
                if (mScrollListener != null) {
                    mScrollListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mScrollListener != null) {
                    mScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
        return mRecyclerView;
    }


    public void setHasMoreData(boolean hasMoreData) {
        if (hasMoreData) {
            if (mLoadMoreFooterLayout != null) {
                mLoadMoreFooterLayout.setState(ILoadingLayout.State.RESET);
            }
            // When scroll loading is on this returns the same own footer, so the fallback branch
            // only touches the base footer when the own one was never created.
            LoadingLayout loadingLayout = getFooterLoadingLayout();
            // A null own footer routes the state to the fallback footer, so at most one of the two
            // is changed.
            if (mLoadMoreFooterLayout==null &&loadingLayout!=null){
                loadingLayout.setState(ILoadingLayout.State.RESET);
            }

            if (mLoadMoreFooterLayout !=null){
                mLoadMoreFooterLayout.onNoMoreData("");
            }
        } else {
            if (mLoadMoreFooterLayout != null) {
                mLoadMoreFooterLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
            }
            LoadingLayout loadingLayout = getFooterLoadingLayout();
            if (mLoadMoreFooterLayout==null &&loadingLayout!=null){
                loadingLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
            }

        }
    }

    public void setHasMoreData(boolean hasMoreData,String msg) {
        if (hasMoreData) {
            if (mLoadMoreFooterLayout != null) {
                mLoadMoreFooterLayout.setState(ILoadingLayout.State.RESET);
            }
            LoadingLayout loadingLayout = getFooterLoadingLayout();
            if (mLoadMoreFooterLayout==null &&loadingLayout!=null){
                loadingLayout.setState(ILoadingLayout.State.RESET);
            }

            if (mLoadMoreFooterLayout !=null){
                mLoadMoreFooterLayout.onNoMoreData(msg);
            }
        } else {
            if (mLoadMoreFooterLayout != null) {
                mLoadMoreFooterLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
                // Unlike the one-argument overload, this also shows the message on the footer in
                // the no-more-data state.
                mLoadMoreFooterLayout.onNoMoreData(msg);
            }
            LoadingLayout loadingLayout = getFooterLoadingLayout();
            if (mLoadMoreFooterLayout==null &&loadingLayout!=null){
                loadingLayout.setState(ILoadingLayout.State.NO_MORE_DATA);
                loadingLayout.onNoMoreData(msg);
            }

        }
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        mScrollListener = onScrollListener;
    }

    @Override
    protected boolean isReadyForPullUp() {
        // Pull-up readiness is just the last-item check, shared with the scroll listener.
        return isLastItemVisible();
    }

    @Override
    protected boolean isReadyForPullDown() {
        return isFirstItemVisible();
    }

    @Override
    public void startLoading() {
        super.startLoading();
        if (mLoadMoreFooterLayout != null) {
            // Switches the own footer to REFRESHING after the base class starts loading.
            mLoadMoreFooterLayout.setState(ILoadingLayout.State.REFRESHING);
        }
    }


    public void setLoadingTxt(String msg) {
        if (mLoadMoreFooterLayout != null) {
            mLoadMoreFooterLayout.setLoadingTxt(msg);
        }
    }

    public void setLoadingTxt(boolean sceenClick, String msg) {
        if (mLoadMoreFooterLayout != null) {
            mLoadMoreFooterLayout.setLoadingTxt(sceenClick, msg);
        }
    }

    /**
     * Resetting the own footer here is what lets setViewStatus later overwrite RESET with
     * NO_MORE_DATA without being undone.
     */
    @Override
    public void onPullUpRefreshComplete() {
        super.onPullUpRefreshComplete();
        if (mLoadMoreFooterLayout != null) {
            mLoadMoreFooterLayout.setState(ILoadingLayout.State.RESET);
        }
    }

    /**
     * @param enabled 是否允许滚动到底部加载更多
     * @param wrapper 用于添加底部加载布局的包装器
     */
    public void setScrollLoadEnabled(boolean enabled, IHeadAndFooter wrapper) {
        // The footer is created once and attached only while it has no parent, so calling this
        // again does not add it twice.
        super.setScrollLoadEnabled(enabled);
        if (enabled) {
            if (mLoadMoreFooterLayout == null) {
                mLoadMoreFooterLayout = new FooterLoadingLayout(getContext());
            }
            if (mLoadMoreFooterLayout.getParent() == null) {
                if (wrapper != null) {
                    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    mLoadMoreFooterLayout.setLayoutParams(lp);
                    wrapper.addFootView(mLoadMoreFooterLayout);
                } else {
                    // A wrapper is required only when the footer is not yet attached; later calls
                    // may pass null.
                    throw new RuntimeException("headerAndFooterWrapper can not be null");
                }
            }
            mLoadMoreFooterLayout.show(true);
        } else if (mLoadMoreFooterLayout != null) {
            // Disabling hides the footer but keeps it, so re-enabling reuses the same view.
            mLoadMoreFooterLayout.show(false);
        }
    }

    @Override
    public LoadingLayout getFooterLoadingLayout() {
        if (isScrollLoadEnabled()) {
            return mLoadMoreFooterLayout;
        } else {
            return super.getFooterLoadingLayout();
        }
    }

    /**
     * 是否还有更多数据
     *
     * @return true：还有更多数据
     */
    private boolean hasMoreData() {
        // Returns true unless the own footer is in NO_MORE_DATA; setHasMoreData(true) resets it to
        // RESET and re-enables automatic loading.
        return mLoadMoreFooterLayout == null || mLoadMoreFooterLayout.getState() != ILoadingLayout.State.NO_MORE_DATA;
    }

    /**
     * @return RecyclerView的头部item是否可见
     */
    private boolean isFirstItemVisible() {
        // A vertical offset of 0 (or less) means the list is at the top.
        return !(mRecyclerView.computeVerticalScrollOffset() > 0);
    }

    /**
     * @return RecyclerView 的底部item是否可见
     */
    private boolean isLastItemVisible() {
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // Requires a LinearLayoutManager or subclass, since the cast fails for any other layout
        // manager.
        final int lastItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // A one-item adapter never counts as showing its last item, so it cannot trigger loading.
        if (null == adapter || adapter.getItemCount() == 1) {
            return false;
        }
        // With 10 items, last visible position 9 ≥ 9 gives true; with 0 items, NO_POSITION (-1) ≥
        // -1 also gives true.
        return lastItemPosition >= adapter.getItemCount() - 1;
    }

    public void setViewStatus(boolean isMore) {
        // loadComplete runs first because it resets the footer; marking no more data afterwards
        // keeps that state.
        loadComplete();
        if (!isMore) {
            setHasMoreData(false, "");
        }
    }

    public void setViewStatus(boolean isMore, String msg) {
        loadComplete();
        if (!isMore) {
            setHasMoreData(false, msg);
        }
    }

    public void setFailStatus(String msg) {
        loadComplete();
        // Passes true as the first flag along with the failure message to the footer's
        // setLoadingTxt.
        setLoadingTxt(true, msg);
    }

    public void setFailStatus() {
        loadComplete();
        setLoadingTxt(true, "加载失败，上滑重试");
    }

    public void loadComplete() {
        // Ends both directions, so one call fits whichever refresh was running.
        onPullUpRefreshComplete();
        onPullDownRefreshComplete();
    }


}
