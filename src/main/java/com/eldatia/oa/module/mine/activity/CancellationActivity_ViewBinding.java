/*
 * Looks up the name and password fields, the cancel button and the back text under a root view and
 * stores them in CancellationActivity's fields. Clicks on the button and the back text both go to
 * onViewClicked with the clicked view. unbind sets the fields to null and removes both listeners.
 * It can run once per binding.
 */
package com.eldatia.oa.module.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;

public class CancellationActivity_ViewBinding implements Unbinder {
  private CancellationActivity target;

  /**
   * These are the views that get click listeners here. They are kept so unbind can remove those
   * listeners.
   */
  private View btnCancellationClick;

  private View tvBackClick;

  @UiThread
  public CancellationActivity_ViewBinding(CancellationActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationActivity_ViewBinding(CancellationActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    View view;
    // One lookup serves both the field and the click listener. The description names both, for the
    // error raised if the id is not found.
    view = Utils.findRequiredView(source, R.id.btn_cancellation, "field 'btnCancellation' and method 'onViewClicked'");
    target.btnCancellation = Utils.castView(view, R.id.btn_cancellation, "field 'btnCancellation'", Button.class);
    btnCancellationClick = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted reset runs on the
    // main thread. It then hands the clicked view to onViewClicked so the activity can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationActivity target = this.target;
    // target is set to null before anything else is cleared, so a second call reaches this throw
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPassword = null;
    target.btnCancellation = null;
    target.tvBack = null;

    // Removing the listeners drops their captured reference to the activity, which the anonymous
    // listeners hold through target.
    btnCancellationClick.setOnClickListener(null);
    btnCancellationClick = null;
    tvBackClick.setOnClickListener(null);
    tvBackClick = null;
  }
}
