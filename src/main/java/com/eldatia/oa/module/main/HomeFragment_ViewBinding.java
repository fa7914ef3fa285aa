/*
 * Connects HomeFragment's annotated fields to views in the inflated layout and sends clicks on the
 * three buttons to onViewClicked, matching its @BindView and @OnClick declarations. The
 * constructor stops with an error if a required id is missing from the layout. unbind clears the
 * fields and the listeners, and it can run only once.
 */
package com.eldatia.oa.module.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View checkInTabView;
  private View customerTabView;
  private View otherTabView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_check_in_tab, "field 'mTvCheckInTab' and method 'onViewClicked'");
    target.mTvCheckInTab = Utils.castView(view, R.id.tv_check_in_tab, "field 'mTvCheckInTab'", TextView.class);
    checkInTabView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap cannot
    // switch tabs or start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_tab, "field 'mTvCustomerTab' and method 'onViewClicked'");
    target.mTvCustomerTab = Utils.castView(view, R.id.tv_customer_tab, "field 'mTvCustomerTab'", TextView.class);
    customerTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title layout only gets its field bound; it has no click handler.
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'mTvOther' and method 'onViewClicked'");
    target.mTvOther = Utils.castView(view, R.id.tv_other, "field 'mTvOther'", TextView.class);
    otherTabView = view;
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
    HomeFragment target = this.target;
    // A second call throws instead of failing on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCheckInTab = null;
    target.mTvCustomerTab = null;
    target.mRlTitle = null;
    target.mTvOther = null;

    // Removing the listeners stops the views from holding onto the fragment after unbind.
    checkInTabView.setOnClickListener(null);
    checkInTabView = null;
    customerTabView.setOnClickListener(null);
    customerTabView = null;
    otherTabView.setOnClickListener(null);
    otherTabView = null;
  }
}
