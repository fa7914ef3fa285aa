/*
 * Stand-in for the pull-to-refresh library's FooterLoadingLayout (com.lee.pullrefresh.ui): a
 * LoadingLayout showing one centred TextView with the text of its state: "上拉加载更多" when RESET,
 * "加载中..." when REFRESHING, the no-more-data message when NO_MORE_DATA.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class FooterLoadingLayout extends LoadingLayout {

    private static final String RESET_TEXT = "上拉加载更多";
    private static final String REFRESHING_TEXT = "加载中...";

    private TextView mHintView;

    public FooterLoadingLayout(Context context) {
        super(context);
        onStateChanged(getState());
    }

    @Override
    protected View createLoadingView(Context context) {
        // The footer holds only a text view here; the library's footer also shows a progress bar
        // beside the hint.
        mHintView = new TextView(context);
        mHintView.setGravity(Gravity.CENTER);
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        mHintView.setPadding(0, padding, 0, padding);
        return mHintView;
    }

    @Override
    protected void onStateChanged(State state) {
        switch (state) {
            case REFRESHING:
                mHintView.setText(REFRESHING_TEXT);
                break;
            case NO_MORE_DATA:
                mHintView.setText(getNoMoreDataText());
                break;
            case RESET:
            default:
                mHintView.setText(RESET_TEXT);
                break;
        }
    }

    @Override
    protected void setHintText(CharSequence text) {
        mHintView.setText(text);
    }
}
