/*
 * Wires MainActivity's three tab icons. Each view is looked up in the source view, must exist and
 * be an ImageView, is stored in the matching field, and gets a DebouncingOnClickListener that
 * forwards to onViewClicked. The views are also kept here so unbind can detach their listeners and
 * null both sets of references. unbind can run once; a second call throws IllegalStateException.
 */
package com.eldatia.oa.module.main.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewMessage;
  private View viewHome;
  private View viewMine;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view covers the whole window, so the layout must already be set, since
    // findRequiredView throws when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onViewClicked'");
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    viewMessage = view;
    // Debouncing ignores a click that arrives while a previous one is still being handled, even on
    // another debounced view, so a fast double tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'mIvHome' and method 'onViewClicked'");
    target.mIvHome = Utils.castView(view, R.id.iv_home, "field 'mIvHome'", ImageView.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine, "field 'mIvMine' and method 'onViewClicked'");
    target.mIvMine = Utils.castView(view, R.id.iv_mine, "field 'mIvMine'", ImageView.class);
    viewMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails on the check above.
    this.target = null;

    target.mIvMessage = null;
    target.mIvHome = null;
    target.mIvMine = null;

    // Removing the listeners drops the views' references back to the activity held by the
    // anonymous click listeners.
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewMine.setOnClickListener(null);
    viewMine = null;
  }
}
