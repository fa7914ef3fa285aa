/*
 * Looks up the three password fields and the confirm button under a root view and stores them in
 * ChangePasswordActivity's fields. It routes button clicks to the activity's onViewClicked, which
 * takes no arguments. unbind reverses all of this and can run only once.
 */
package com.eldatia.oa.module.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View btnBottomSureClick;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.etOldPw = Utils.findRequiredViewAsType(source, R.id.et_old_pw, "field 'etOldPw'", EditText.class);
    target.etNewPw = Utils.findRequiredViewAsType(source, R.id.et_new_pw, "field 'etNewPw'", EditText.class);
    target.etNewPwConfirm = Utils.findRequiredViewAsType(source, R.id.et_new_pw_confirm, "field 'etNewPwConfirm'", EditText.class);
    View view;
    // One lookup gives both the button field and the view that gets the listener. If the id is
    // missing, it throws with this description.
    view = Utils.findRequiredView(source, R.id.btn_bottom_sure, "field 'btnBottomSure' and method 'onViewClicked'");
    target.btnBottomSure = Utils.castView(view, R.id.btn_bottom_sure, "field 'btnBottomSure'", Button.class);
    btnBottomSureClick = view;
    // The debouncing listener drops rapid repeat taps until its posted reset runs, then calls
    // onViewClicked without the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A repeated unbind throws here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPw = null;
    target.etNewPw = null;
    target.etNewPwConfirm = null;
    target.btnBottomSure = null;

    // Clearing the listener releases the activity that the anonymous listener holds through its
    // captured target.
    btnBottomSureClick.setOnClickListener(null);
    btnBottomSureClick = null;
  }
}
