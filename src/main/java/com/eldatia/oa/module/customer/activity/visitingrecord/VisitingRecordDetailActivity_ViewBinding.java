/*
 * Binds the visiting record detail activity to its layout. The constructor looks up each required
 * view by id in a root view, type-checks it and stores it in the activity's field. Five of those
 * views also get a debounced click listener that forwards to the activity's single onViewClicked
 * handler. Those five views are kept in private fields so that unbind can later detach their
 * listeners after clearing the activity's view fields. unbind works once per binding; a second
 * call throws IllegalStateException.
 */
package com.eldatia.oa.module.customer.activity.visitingrecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;
import com.eldatia.oa.module.customer.widget.CustomTextViewLayout;

public class VisitingRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set by the constructor and nulled by unbind, where a null value
   * marks the bindings as already cleared.
   */
  private VisitingRecordDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other four ClickView fields
   * play the same role for their own views.
   */
  private View rlVisitingClickView;

  private View rlScheduleClickView;

  private View tvUpdateScheduleClickView;

  private View tvUpdateVisitingClickView;

  private View rlSelectMapClickView;

  @UiThread
  public VisitingRecordDetailActivity_ViewBinding(VisitingRecordDetailActivity target) {
    // Using the window's decor view as the root means every id is searched across the whole
    // window, not just the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitingRecordDetailActivity_ViewBinding(final VisitingRecordDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is first found untyped, then cast to the field's type,
    // remembered for unbind and given its listener.
    View view;
    // The quoted description string is what the library puts in its error when a required id is
    // missing or has the wrong type, so it names the field to check in the layout.
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvVisitingStatus = Utils.findRequiredViewAsType(source, R.id.tv_visiting_status, "field 'tvVisitingStatus'", TextView.class);
    target.tvVisitingName = Utils.findRequiredViewAsType(source, R.id.tv_visiting_name, "field 'tvVisitingName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvVisitingTime = Utils.findRequiredViewAsType(source, R.id.tv_visiting_time, "field 'tvVisitingTime'", TextView.class);
    target.tvCustomerAdress = Utils.findRequiredViewAsType(source, R.id.tv_customer_adress, "field 'tvCustomerAdress'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvVisiting = Utils.findRequiredViewAsType(source, R.id.tv_visiting, "field 'tvVisiting'", TextView.class);
    // Bound as a plain View with no cast, so any view type carrying this id is accepted.
    target.viewVisiting = Utils.findRequiredView(source, R.id.view_visiting, "field 'viewVisiting'");
    view = Utils.findRequiredView(source, R.id.rl_visiting, "field 'rlVisiting' and method 'onViewClicked'");
    target.rlVisiting = Utils.castView(view, R.id.rl_visiting, "field 'rlVisiting'", RelativeLayout.class);
    rlVisitingClickView = view;
    // The debouncing listener ignores a repeat tap arriving before the main thread's next posted
    // task, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onViewClicked, so the activity must tell the sources
        // apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
    target.viewSchedule = Utils.findRequiredView(source, R.id.view_schedule, "field 'viewSchedule'");
    view = Utils.findRequiredView(source, R.id.rl_schedule, "field 'rlSchedule' and method 'onViewClicked'");
    target.rlSchedule = Utils.castView(view, R.id.rl_schedule, "field 'rlSchedule'", RelativeLayout.class);
    rlScheduleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scheduleRecycleview = Utils.findRequiredViewAsType(source, R.id.schedule_recycleview, "field 'scheduleRecycleview'", RecyclerView.class);
    target.llCustomerName = Utils.findRequiredViewAsType(source, R.id.ll_customer_name, "field 'llCustomerName'", CustomTextViewLayout.class);
    target.llVisitingName = Utils.findRequiredViewAsType(source, R.id.ll_visiting_name, "field 'llVisitingName'", CustomTextViewLayout.class);
    target.llVisitingTime = Utils.findRequiredViewAsType(source, R.id.ll_visiting_time, "field 'llVisitingTime'", CustomTextViewLayout.class);
    target.llVisitingResult = Utils.findRequiredViewAsType(source, R.id.ll_visiting_result, "field 'llVisitingResult'", CustomTextViewLayout.class);
    target.llVisitingdata = Utils.findRequiredViewAsType(source, R.id.ll_visiting_data, "field 'llVisitingdata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_update_schedule, "field 'tvUpdateSchedule' and method 'onViewClicked'");
    target.tvUpdateSchedule = Utils.castView(view, R.id.tv_update_schedule, "field 'tvUpdateSchedule'", TextView.class);
    tvUpdateScheduleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_visiting, "field 'tvUpdatevisiting' and method 'onViewClicked'");
    target.tvUpdatevisiting = Utils.castView(view, R.id.tv_update_visiting, "field 'tvUpdatevisiting'", TextView.class);
    tvUpdateVisitingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectMap = Utils.findRequiredViewAsType(source, R.id.tv_select_map, "field 'tvSelectMap'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_map, "field 'rlSelectMap' and method 'onViewClicked'");
    target.rlSelectMap = Utils.castView(view, R.id.rl_select_map, "field 'rlSelectMap'", RelativeLayout.class);
    rlSelectMapClickView = view;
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
    VisitingRecordDetailActivity target = this.target;
    // The field is copied to a local and then nulled before any other work, so a repeated call
    // sees null here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding none of its views once unbinding is
    // done.
    target.tvCustomerName = null;
    target.tvVisitingStatus = null;
    target.tvVisitingName = null;
    target.tvUserName = null;
    target.tvVisitingTime = null;
    target.tvCustomerAdress = null;
    target.llTop = null;
    target.tvVisiting = null;
    target.viewVisiting = null;
    target.rlVisiting = null;
    target.tvSchedule = null;
    target.viewSchedule = null;
    target.rlSchedule = null;
    target.scheduleRecycleview = null;
    target.llCustomerName = null;
    target.llVisitingName = null;
    target.llVisitingTime = null;
    target.llVisitingResult = null;
    target.llVisitingdata = null;
    target.tvUpdateSchedule = null;
    target.tvUpdatevisiting = null;
    target.tvSelectMap = null;
    target.rlSelectMap = null;

    // Each anonymous listener captures the target activity, so it is detached from its view here,
    // which stops the view tree from keeping the activity reachable.
    rlVisitingClickView.setOnClickListener(null);
    rlVisitingClickView = null;
    rlScheduleClickView.setOnClickListener(null);
    rlScheduleClickView = null;
    tvUpdateScheduleClickView.setOnClickListener(null);
    tvUpdateScheduleClickView = null;
    tvUpdateVisitingClickView.setOnClickListener(null);
    tvUpdateVisitingClickView = null;
    rlSelectMapClickView.setOnClickListener(null);
    rlSelectMapClickView = null;
  }
}
