/*
 * Connects CheckInHistoryActivity to its layout. The constructor assigns the title, date label,
 * history list and map entry views to the activity's fields. It routes clicks on the date label,
 * map entry and the previous, next and today buttons to onViewClicked through debouncing
 * listeners. Those five clicked views are kept here so unbind can detach their listeners and clear
 * the activity fields; a binding can be unbound only once.
 */
package com.eldatia.oa.module.checkin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;

public class CheckInHistoryActivity_ViewBinding implements Unbinder {
  private CheckInHistoryActivity target;

  /**
   * Kept only for unbind; the three day buttons have no activity field, so these are their only
   * references here.
   */
  private View tvDateTimeView;

  private View forgetZhifuView;

  private View tvMinusDateView;

  private View tvAddDateView;

  private View tvTodayView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  @UiThread
  public CheckInHistoryActivity_ViewBinding(CheckInHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is required: a missing view or one of the wrong type makes ButterKnife throw an
   * IllegalStateException naming the description text.
   */
  @UiThread
  public CheckInHistoryActivity_ViewBinding(final CheckInHistoryActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_date_time, "field 'mTvDateTime' and method 'onViewClicked'");
    target.mTvDateTime = Utils.castView(view, R.id.tv_date_time, "field 'mTvDateTime'", TextView.class);
    tvDateTimeView = view;
    // All five listeners call the same handler, which picks the action by view id; debouncing
    // keeps a quick burst of taps from starting several queries or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.forgetZhifu, "field 'mTvMap' and method 'onViewClicked'");
    target.mTvMap = Utils.castView(view, R.id.forgetZhifu, "field 'mTvMap'", TextView.class);
    forgetZhifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_minus_date, "method 'onViewClicked'");
    tvMinusDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_date, "method 'onViewClicked'");
    tvAddDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today, "method 'onViewClicked'");
    tvTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind fail at once with IllegalStateException.
    CheckInHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvDateTime = null;
    target.mRvHistory = null;
    target.mTvMap = null;

    // Removing the listeners drops each view's reference to the activity held by the anonymous
    // listener classes.
    tvDateTimeView.setOnClickListener(null);
    tvDateTimeView = null;
    forgetZhifuView.setOnClickListener(null);
    forgetZhifuView = null;
    tvMinusDateView.setOnClickListener(null);
    tvMinusDateView = null;
    tvAddDateView.setOnClickListener(null);
    tvAddDateView = null;
    tvTodayView.setOnClickListener(null);
    tvTodayView = null;
  }
}
