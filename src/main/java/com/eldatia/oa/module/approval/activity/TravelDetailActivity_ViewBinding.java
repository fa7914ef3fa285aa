/*
 * Looks up each widget of the travel detail screen under a root view, stores it in the activity's
 * fields, and sends clicks on the date row and the confirm button to the activity's single
 * onViewClicked handler. The one-argument constructor searches the whole window, and the
 * two-argument one searches any given root. unbind reverses this work: it nulls every field and
 * detaches both listeners, and it may run only once per binding, because a second call finds
 * target already null and throws.
 */
package com.eldatia.oa.module.approval.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;
import com.eldatia.oa.module.customer.widget.CustomEditTextLayout;
import com.eldatia.oa.module.customer.widget.CustomTextViewLayout;

public class TravelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private TravelDetailActivity target;

  /**
   * Kept only so that unbind can later detach the listener from the date row.
   */
  private View llDateClickView;

  private View tvSureClickView;

  @UiThread
  public TravelDetailActivity_ViewBinding(TravelDetailActivity target) {
    // The decor view is the window's top view, so every id in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelDetailActivity_ViewBinding(final TravelDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    // One lookup serves both the field and the click wiring, and the message names both so that a
    // missing id points at each use.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateClickView = view;
    // The debouncing listener drops quick repeat taps, and the anonymous class holds the final
    // target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPlace = Utils.findRequiredViewAsType(source, R.id.et_place, "field 'etPlace'", EditText.class);
    target.etNumberdays = Utils.findRequiredViewAsType(source, R.id.et_numberdays, "field 'etNumberdays'", EditText.class);
    target.etAirfare = Utils.findRequiredViewAsType(source, R.id.et_airfare, "field 'etAirfare'", CustomEditTextLayout.class);
    target.etTransport = Utils.findRequiredViewAsType(source, R.id.et_transport, "field 'etTransport'", CustomEditTextLayout.class);
    target.etTrafficCity = Utils.findRequiredViewAsType(source, R.id.et_trafficCity, "field 'etTrafficCity'", CustomEditTextLayout.class);
    target.etAccommodation = Utils.findRequiredViewAsType(source, R.id.et_accommodation, "field 'etAccommodation'", CustomEditTextLayout.class);
    target.etBusiness = Utils.findRequiredViewAsType(source, R.id.et_business, "field 'etBusiness'", CustomEditTextLayout.class);
    target.etSave = Utils.findRequiredViewAsType(source, R.id.et_save, "field 'etSave'", CustomEditTextLayout.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", CustomEditTextLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", CustomTextViewLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureClickView = view;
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
    TravelDetailActivity target = this.target;
    // Calling unbind a second time fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelect = null;
    target.llDate = null;
    target.etPlace = null;
    target.etNumberdays = null;
    target.etAirfare = null;
    target.etTransport = null;
    target.etTrafficCity = null;
    target.etAccommodation = null;
    target.etBusiness = null;
    target.etSave = null;
    target.etOther = null;
    target.tvTotal = null;
    target.tvSure = null;

    // Removing the listeners drops the views' references to the activity that the anonymous
    // classes above hold.
    llDateClickView.setOnClickListener(null);
    llDateClickView = null;
    tvSureClickView.setOnClickListener(null);
    tvSureClickView = null;
  }
}
