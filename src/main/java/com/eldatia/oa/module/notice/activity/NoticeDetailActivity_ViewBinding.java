/*
 * Connects NoticeDetailActivity's annotated fields to the views in its layout and routes clicks on
 * tv_star to onViewClicked. The constructor looks up each required view by id and stores it in the
 * activity. unbind nulls those fields and detaches the click listener, and it may run only once
 * per binding.
 */
package com.eldatia.oa.module.notice.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
    private NoticeDetailActivity target;

    private View tvStarView;

    @UiThread
    public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
        // Uses the window's decor view as the root to search, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        View view;
        // A required lookup fails with an error built from this description if the id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.tv_star, "field 'mTvStar' and method 'onViewClicked'");
        target.mTvStar = Utils.castView(view, R.id.tv_star, "field 'mTvStar'", TextView.class);
        tvStarView = view;
        // The debouncing listener drops rapid repeat clicks, so one burst of taps sends at most
        // one star toggle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'mTvNoticeTitle'", TextView.class);
        target.mTvNoticeAuthor = Utils.findRequiredViewAsType(source, R.id.tv_notice_author, "field 'mTvNoticeAuthor'", TextView.class);
        target.mTvNoticeDate = Utils.findRequiredViewAsType(source, R.id.tv_notice_date, "field 'mTvNoticeDate'", TextView.class);
        target.mTvNoticeType = Utils.findRequiredViewAsType(source, R.id.tv_notice_type, "field 'mTvNoticeType'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.mRvAttachment = Utils.findRequiredViewAsType(source, R.id.rv_attachment, "field 'mRvAttachment'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeDetailActivity target = this.target;
        // Clearing target marks the binding as spent, so a second unbind throws instead of running
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mTitle = null;
        target.mTvStar = null;
        target.mTvNoticeTitle = null;
        target.mTvNoticeAuthor = null;
        target.mTvNoticeDate = null;
        target.mTvNoticeType = null;
        target.webView = null;
        target.mRvAttachment = null;

        // Removes the click listener so the view no longer calls back into the activity after
        // unbind.
        tvStarView.setOnClickListener(null);
        tvStarView = null;

    }
}
