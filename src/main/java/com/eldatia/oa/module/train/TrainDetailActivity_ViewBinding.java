/*
 * ButterKnife view binding for TrainDetailActivity. The constructor finds each view by id in the
 * source view, casts it and assigns the activity's fields, and routes tv_commit and img_fullscreen
 * clicks to onViewClicked through debouncing listeners. unbind nulls those fields, detaches both
 * listeners and throws if called a second time.
 */
package com.eldatia.oa.module.train;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;

public class TrainDetailActivity_ViewBinding implements Unbinder {
  private TrainDetailActivity target;

  private View tvCommitView;
  private View imgFullscreenView;

  @UiThread
  public TrainDetailActivity_ViewBinding(TrainDetailActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainDetailActivity_ViewBinding(final TrainDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // A required view: a missing id fails at bind time with this description in the message.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    // Kept so that unbind can detach the click listener.
    tvCommitView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so the
    // handler does not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVideoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoview'", VideoView.class);
    target.mTvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'mTvNoticeTitle'", TextView.class);
    target.mTvNoticeAuthor = Utils.findRequiredViewAsType(source, R.id.tv_notice_author, "field 'mTvNoticeAuthor'", TextView.class);
    target.mTvNoticeDate = Utils.findRequiredViewAsType(source, R.id.tv_notice_date, "field 'mTvNoticeDate'", TextView.class);
    target.mTvNoticeType = Utils.findRequiredViewAsType(source, R.id.tv_notice_type, "field 'mTvNoticeType'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llVideoview = Utils.findRequiredViewAsType(source, R.id.ll_videoview, "field 'llVideoview'", LinearLayout.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    view = Utils.findRequiredView(source, R.id.img_fullscreen, "field 'img_fullscreen' and method 'onViewClicked'");
    target.img_fullscreen = Utils.castView(view, R.id.img_fullscreen, "field 'img_fullscreen'", ImageView.class);
    imgFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvAttachment = Utils.findRequiredViewAsType(source, R.id.rv_attachment, "field 'mRvAttachment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the exception above.
    this.target = null;

    target.mTitle = null;
    target.mTvCommit = null;
    target.mVideoview = null;
    target.mTvNoticeTitle = null;
    target.mTvNoticeAuthor = null;
    target.mTvNoticeDate = null;
    target.mTvNoticeType = null;
    target.tvDuration = null;
    target.webView = null;
    target.llVideoview = null;
    target.loading = null;
    target.img_fullscreen = null;
    target.mRvAttachment = null;

    // Detaching the listeners drops their references to the activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    imgFullscreenView.setOnClickListener(null);
    imgFullscreenView = null;
  }
}
