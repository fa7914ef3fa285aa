/*
 * Wires the views of AddApprocalDetialActivity into its fields by id and forwards clicks on the
 * commit and add-travel views to its onViewClicked(View), with DebouncingOnClickListener dropping
 * rapid repeat taps. The one-argument constructor searches the activity's decor view. The clicked
 * views are kept in their own fields so unbind can detach the listeners; unbind also nulls every
 * bound field and throws if called a second time.
 */
package com.eldatia.oa.module.approval.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;

public class AddApprocalDetialActivity_ViewBinding implements Unbinder {
  private AddApprocalDetialActivity target;

  private View view7f0904af;

  private View view7f090474;

  @UiThread
  public AddApprocalDetialActivity_ViewBinding(AddApprocalDetialActivity target) {
    // The whole window's decor view is the search root, so each id only has to exist somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddApprocalDetialActivity_ViewBinding(final AddApprocalDetialActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if an id is absent or has a different view type, so layout edits must
    // keep these ids and types.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view7f0904af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_travel, "field 'tvAddTravel' and method 'onViewClicked'");
    target.tvAddTravel = Utils.castView(view, R.id.tv_add_travel, "field 'tvAddTravel'", TextView.class);
    view7f090474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddApprocalDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.tvCommit = null;
    target.tvTotal = null;
    target.tvAddTravel = null;
    target.llTotal = null;

    view7f0904af.setOnClickListener(null);
    view7f0904af = null;
    view7f090474.setOnClickListener(null);
    view7f090474 = null;
  }
}
