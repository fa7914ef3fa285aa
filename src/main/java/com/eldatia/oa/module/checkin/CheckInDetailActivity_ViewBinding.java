/*
 * Links CheckInDetailActivity's text-view fields to their layout views by id, and clears them
 * again. The one-argument constructor searches the activity's decor view. The two-argument one
 * assigns each field through Utils.findRequiredViewAsType, whose message names the field being
 * bound.
 */
package com.eldatia.oa.module.checkin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldatia.oa.R;

public class CheckInDetailActivity_ViewBinding implements Unbinder {
  private CheckInDetailActivity target;

  @UiThread
  public CheckInDetailActivity_ViewBinding(CheckInDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInDetailActivity_ViewBinding(CheckInDetailActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'mTvCheckTime'", TextView.class);
    target.mTvCheckType = Utils.findRequiredViewAsType(source, R.id.tv_check_type, "field 'mTvCheckType'", TextView.class);
    target.mTvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'mTvDateTime'", TextView.class);
    target.mTvCheckWay = Utils.findRequiredViewAsType(source, R.id.tv_check_way, "field 'mTvCheckWay'", TextView.class);
    target.mTvCheckAddress = Utils.findRequiredViewAsType(source, R.id.tv_check_address, "field 'mTvCheckAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInDetailActivity target = this.target;
    // A second unbind is rejected: target was nulled on the first call, so this guard throws
    // instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mTitle = null;
    target.mTvCheckTime = null;
    target.mTvCheckType = null;
    target.mTvDateTime = null;
    target.mTvCheckWay = null;
    target.mTvCheckAddress = null;
  }
}
