/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase (com.lee.pullrefresh.ui): a vertical
 * LinearLayout holding the view that the subclass makes in createRefreshableView, above a
 * FooterLoadingLayout that is shown only while pull loading is enabled. startLoading() puts the
 * footer into REFRESHING (once, until onPullUpRefreshComplete() puts it back to RESET). No drag
 * gestures and no pull-down header: the project only starts loading through startLoading(), and
 * sets no refresh listener.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private final T mRefreshableView;
    private final LoadingLayout mFooterLayout;
    private boolean mScrollLoadEnabled;
    private boolean mPullLoading;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mFooterLayout = new FooterLoadingLayout(context);
        addView(mFooterLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Makes the view (for example a list) that this layout holds. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the content is scrolled to its bottom, so that loading more may start. */
    protected abstract boolean isReadyForPullUp();

    /** Whether the content is scrolled to its top, so that refreshing may start. */
    protected abstract boolean isReadyForPullDown();

    public void setPullLoadEnabled(boolean enabled) {
        mFooterLayout.show(enabled);
    }

    public void setScrollLoadEnabled(boolean enabled) {
        mScrollLoadEnabled = enabled;
    }

    public boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    public LoadingLayout getFooterLoadingLayout() {
        return mFooterLayout;
    }

    /** Starts loading more: the footer shows REFRESHING. Does nothing while already loading. */
    public void startLoading() {
        if (mPullLoading) {
            return;
        }
        mPullLoading = true;
        LoadingLayout footer = getFooterLoadingLayout();
        if (footer != null) {
            footer.setState(ILoadingLayout.State.REFRESHING);
        }
    }

    /** Ends the loading that startLoading() began: the footer goes back to RESET. */
    public void onPullUpRefreshComplete() {
        if (!mPullLoading) {
            return;
        }
        mPullLoading = false;
        LoadingLayout footer = getFooterLoadingLayout();
        if (footer != null) {
            footer.setState(ILoadingLayout.State.RESET);
        }
    }

    /** This stand-in has no pull-down refreshing, so there is none to end. */
    public void onPullDownRefreshComplete() {
    }
}
