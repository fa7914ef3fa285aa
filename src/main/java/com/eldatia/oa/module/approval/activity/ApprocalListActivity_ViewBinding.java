/*
 * Binds ApprocalListActivity's two RecyclerViews and the 筛选 text view by id, and routes debounced
 * clicks on that text view to onViewClicked(). unbind nulls the fields, removes the click listener
 * and throws if the binding was already cleared.
 */
package com.eldatia.oa.module.approval.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;

public class ApprocalListActivity_ViewBinding implements Unbinder {
  private ApprocalListActivity target;

  private View view7f090178;

  @UiThread
  public ApprocalListActivity_ViewBinding(ApprocalListActivity target) {
    // Searches the activity's decor view, so all three ids must be in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprocalListActivity_ViewBinding(final ApprocalListActivity target, View source) {
    this.target = target;

    View view;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.forgetZhifu, "field 'forgetZhifu' and method 'onViewClicked'");
    target.forgetZhifu = Utils.castView(view, R.id.forgetZhifu, "field 'forgetZhifu'", TextView.class);
    view7f090178 = view;
    // The debounce drops a tap that follows another in quick succession, so a double tap does not
    // toggle the filter panel open and then shut again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycleviewApprocalType = Utils.findRequiredViewAsType(source, R.id.recycleview_approcal_type, "field 'recycleviewApprocalType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprocalListActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.forgetZhifu = null;
    target.recycleviewApprocalType = null;

    view7f090178.setOnClickListener(null);
    view7f090178 = null;
  }
}
