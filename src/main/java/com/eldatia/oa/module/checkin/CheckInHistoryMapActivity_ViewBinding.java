/*
 * Wires CheckInHistoryMapActivity to its layout: it looks up the title, date label and map view,
 * and routes clicks on the date label and the minus, plus and today views to onViewClicked. Each
 * clickable view is kept in a field so unbind can detach its listener; unbind clears every
 * reference and works only once.
 */
package com.eldatia.oa.module.checkin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.eldatia.oa.R;

public class CheckInHistoryMapActivity_ViewBinding implements Unbinder {
  private CheckInHistoryMapActivity target;

  private View view2131297486;

  private View view2131297541;

  private View view2131297392;

  private View view2131297653;

  @UiThread
  public CheckInHistoryMapActivity_ViewBinding(CheckInHistoryMapActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInHistoryMapActivity_ViewBinding(final CheckInHistoryMapActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the id is absent from the layout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date_time, "field 'mTvDateTime' and method 'onViewClicked'");
    target.mTvDateTime = Utils.castView(view, R.id.tv_date_time, "field 'mTvDateTime'", TextView.class);
    view2131297486 = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a rapid double tap
    // on a date control triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_minus_date, "method 'onViewClicked'");
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_date, "method 'onViewClicked'");
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_today, "method 'onViewClicked'");
    view2131297653 = view;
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
    CheckInHistoryMapActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvDateTime = null;
    target.mMapView = null;

    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
    view2131297653.setOnClickListener(null);
    view2131297653 = null;
  }
}
