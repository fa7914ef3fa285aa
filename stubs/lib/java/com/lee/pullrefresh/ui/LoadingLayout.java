/*
 * Stand-in for the pull-to-refresh library's LoadingLayout (com.lee.pullrefresh.ui): a FrameLayout
 * holding one content view, with a state (RESET at first). Each change of state lets the subclass
 * show that state; onNoMoreData(msg) sets the message of the NO_MORE_DATA state (empty means the
 * default one); setLoadingTxt(msg) shows msg at once, until the state next changes; show(false)
 * hides the content so the layout takes no height.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

    protected static final String DEFAULT_NO_MORE_DATA_TEXT = "没有更多数据了";

    private final View mContainer;
    private State mCurState = State.RESET;
    private String mNoMoreDataText = DEFAULT_NO_MORE_DATA_TEXT;

    public LoadingLayout(Context context) {
        super(context);
        mContainer = createLoadingView(context);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Creates the content view, which is added to this layout. */
    protected abstract View createLoadingView(Context context);

    /** Shows the given state in the content view. */
    protected abstract void onStateChanged(State state);

    /** Shows the given text in the content view, whatever the state. */
    protected abstract void setHintText(CharSequence text);

    @Override
    public void setState(State state) {
        if (mCurState != state) {
            mCurState = state;
            onStateChanged(state);
        }
    }

    @Override
    public State getState() {
        return mCurState;
    }

    /** The message of the NO_MORE_DATA state; null or empty means the default message. */
    protected String getNoMoreDataText() {
        return mNoMoreDataText;
    }

    public void onNoMoreData(String msg) {
        mNoMoreDataText = TextUtils.isEmpty(msg) ? DEFAULT_NO_MORE_DATA_TEXT : msg;
        if (mCurState == State.NO_MORE_DATA) {
            onStateChanged(mCurState);
        }
    }

    public void setLoadingTxt(String msg) {
        setHintText(msg);
    }

    public void setLoadingTxt(boolean sceenClick, String msg) {
        setHintText(msg);
    }

    public void show(boolean show) {
        mContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
