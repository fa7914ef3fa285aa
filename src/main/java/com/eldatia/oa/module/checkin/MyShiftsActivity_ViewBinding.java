/*
 * Connects MyShiftsActivity's @BindView fields to views found by id under a root view, and sends
 * clicks on five views to its onViewClicked. The one-argument constructor uses the activity
 * window's decor view as that root, which holds the content set by setContentView. unbind undoes
 * every assignment and listener and may be called only once. The five View fields exist only so
 * unbind can detach the listeners it set.
 */
package com.eldatia.oa.module.checkin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;

public class MyShiftsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the binding as released.
   */
  private MyShiftsActivity target;

  private View tvDateTimeView;

  private View forgetZhifuView;

  private View tvMinusDateView;

  private View tvAddDateView;

  private View tvTodayView;

  @UiThread
  public MyShiftsActivity_ViewBinding(MyShiftsActivity target) {
    // The decor view contains the content view, so views from activity_my_shifts are found only if
    // setContentView ran before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShiftsActivity_ViewBinding(final MyShiftsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent or of the wrong type; the quoted text
    // names the field or method in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date_time, "field 'mTvDateTime' and method 'onViewClicked'");
    target.mTvDateTime = Utils.castView(view, R.id.tv_date_time, "field 'mTvDateTime'", TextView.class);
    tvDateTimeView = view;
    // The debouncing listener drops repeated clicks that arrive close together, so one tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    target.mTvTeamHint = Utils.findRequiredViewAsType(source, R.id.tv_team_hint, "field 'mTvTeamHint'", TextView.class);
    target.mTvShiftName = Utils.findRequiredViewAsType(source, R.id.tv_shift_name, "field 'mTvShiftName'", TextView.class);
    target.mTvOnTime = Utils.findRequiredViewAsType(source, R.id.tv_on_time, "field 'mTvOnTime'", TextView.class);
    target.mTvOffTime = Utils.findRequiredViewAsType(source, R.id.tv_off_time, "field 'mTvOffTime'", TextView.class);
    target.mTvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'mTvOverTime'", TextView.class);
    // Same pattern as the date label: the view is both a field and a click source, so it is looked
    // up once and cast, not found twice.
    view = Utils.findRequiredView(source, R.id.forgetZhifu, "field 'mHistoryTv' and method 'onViewClicked'");
    target.mHistoryTv = Utils.castView(view, R.id.forgetZhifu, "field 'mHistoryTv'", TextView.class);
    forgetZhifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The minus, plus and today views have no field on the activity; only their click listeners
    // are kept.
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
    MyShiftsActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvDateTime = null;
    target.mTvTeamName = null;
    target.mTvTeamHint = null;
    target.mTvShiftName = null;
    target.mTvOnTime = null;
    target.mTvOffTime = null;
    target.mTvOverTime = null;
    target.mHistoryTv = null;

    // Removing the listeners drops the references their anonymous classes hold to the activity.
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
