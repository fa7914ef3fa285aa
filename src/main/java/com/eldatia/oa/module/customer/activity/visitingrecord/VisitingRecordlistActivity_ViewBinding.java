/*
 * Binds the visiting record list activity to its layout. The constructor finds each required view
 * by id in a root view and stores it in the activity's field. It attaches one debounced click
 * listener, on the status filter header, that forwards to onViewClicked. unbind clears the fields
 * and that listener, and throws IllegalStateException if called a second time.
 */
package com.eldatia.oa.module.customer.activity.visitingrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eldatia.oa.R;

public class VisitingRecordlistActivity_ViewBinding implements Unbinder {
  private VisitingRecordlistActivity target;

  /**
   * Kept only so unbind can remove the header's click listener.
   */
  private View rlVisitingClickView;

  @UiThread
  public VisitingRecordlistActivity_ViewBinding(VisitingRecordlistActivity target) {
    // The decor view root lets every id be found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitingRecordlistActivity_ViewBinding(final VisitingRecordlistActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCreateCustomer = Utils.findRequiredViewAsType(source, R.id.tv_create_customer, "field 'tvCreateCustomer'", TextView.class);
    target.llNoNet = Utils.findRequiredViewAsType(source, R.id.llNoNet, "field 'llNoNet'", LinearLayout.class);
    target.tvVisitingType = Utils.findRequiredViewAsType(source, R.id.tv_visiting_type, "field 'tvVisitingType'", TextView.class);
    target.imgUpdown = Utils.findRequiredViewAsType(source, R.id.img_updown, "field 'imgUpdown'", ImageView.class);
    // The header is found untyped, cast to RelativeLayout for the field, and kept for unbind
    // before it gets its listener.
    view = Utils.findRequiredView(source, R.id.rl_visiting_type, "field 'rlVisitingType' and method 'onViewClicked'");
    target.rlVisitingType = Utils.castView(view, R.id.rl_visiting_type, "field 'rlVisitingType'", RelativeLayout.class);
    rlVisitingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onViewClicked switches on the id, so only R.id.rl_visiting_type does
        // anything there.
        target.onViewClicked(p0);
      }
    });
    target.recycleviewVisitingType = Utils.findRequiredViewAsType(source, R.id.recycleview_visiting_type, "field 'recycleviewVisitingType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitingRecordlistActivity target = this.target;
    // Nulling target right after this check makes a second unbind throw instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.smartRefresh = null;
    target.tvName = null;
    target.tvCreateCustomer = null;
    target.llNoNet = null;
    target.tvVisitingType = null;
    target.imgUpdown = null;
    target.rlVisitingType = null;
    target.recycleviewVisitingType = null;

    // The listener captures the activity, so it is removed here to stop the header view from
    // keeping the activity reachable.
    rlVisitingClickView.setOnClickListener(null);
    rlVisitingClickView = null;
  }
}
