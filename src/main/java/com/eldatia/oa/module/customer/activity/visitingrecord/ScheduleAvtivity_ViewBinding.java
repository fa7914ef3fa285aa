/*
 * Connects ScheduleAvtivity's annotated fields to their views by id and routes clicks on the
 * status row and the commit button to onViewClicked. unbind detaches both click listeners and
 * nulls every field, and it may run only once.
 */
package com.eldatia.oa.module.customer.activity.visitingrecord;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;

public class ScheduleAvtivity_ViewBinding implements Unbinder {
  private ScheduleAvtivity target;

  private View rlVisitingTypeClickView;
  private View btCommitClickView;

  @UiThread
  public ScheduleAvtivity_ViewBinding(ScheduleAvtivity target) {
    // Uses the activity's decor view as the root to search for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleAvtivity_ViewBinding(final ScheduleAvtivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here with an exception naming the field, so
    // layout and fields must stay in step.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tvVisitingtype = Utils.findRequiredViewAsType(source, R.id.tv_visiting_type, "field 'tvVisitingtype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_visiting_type, "field 'rlVisitingType' and method 'onViewClicked'");
    target.rlVisitingType = Utils.castView(view, R.id.rl_visiting_type, "field 'rlVisitingType'", RelativeLayout.class);
    // Kept so unbind can remove the click listener later.
    rlVisitingTypeClickView = view;
    // The debouncing listener filters out rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edScudle = Utils.findRequiredViewAsType(source, R.id.ed_scudle, "field 'edScudle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    btCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAvtivity target = this.target;
    // A second call fails because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tvVisitingtype = null;
    target.rlVisitingType = null;
    target.edScudle = null;
    target.btCommit = null;
    target.seekbar = null;
    target.tvPercent = null;

    rlVisitingTypeClickView.setOnClickListener(null);
    rlVisitingTypeClickView = null;
    btCommitClickView.setOnClickListener(null);
    btCommitClickView = null;
  }
}
