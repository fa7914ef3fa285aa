/*
 * Connects ContactsDetailActivity's fields to the views in its layout and routes clicks on the
 * delete and save buttons to onViewClicked. The one-argument constructor searches the window's
 * decor view. The two-argument constructor looks up each id in source and fails when a view is
 * missing or has the wrong type. unbind clears the fields and listeners, and a second call throws
 * because target is already null.
 */
package com.eldatia.oa.module.customer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;
import com.eldatia.oa.module.customer.widget.CustomEditTextLayout;

public class ContactsDetailActivity_ViewBinding implements Unbinder {
  private ContactsDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View tvDeleteView;

  private View tvAddChangeView;

  @UiThread
  public ContactsDetailActivity_ViewBinding(ContactsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsDetailActivity_ViewBinding(final ContactsDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable, so clicks that arrive together reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llContactsName = Utils.findRequiredViewAsType(source, R.id.ll_contacts_name, "field 'llContactsName'", CustomEditTextLayout.class);
    target.llContactsPhone = Utils.findRequiredViewAsType(source, R.id.ll_contacts_phone, "field 'llContactsPhone'", CustomEditTextLayout.class);
    target.llContactsPostion = Utils.findRequiredViewAsType(source, R.id.ll_contacts_postion, "field 'llContactsPostion'", CustomEditTextLayout.class);
    target.llContactsTelephone = Utils.findRequiredViewAsType(source, R.id.ll_contacts_telephone, "field 'llContactsTelephone'", CustomEditTextLayout.class);
    target.llContactsEmail = Utils.findRequiredViewAsType(source, R.id.ll_contacts_email, "field 'llContactsEmail'", CustomEditTextLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_change, "field 'tvAddChange' and method 'onViewClicked'");
    target.tvAddChange = Utils.castView(view, R.id.tv_add_change, "field 'tvAddChange'", TextView.class);
    tvAddChangeView = view;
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
    ContactsDetailActivity target = this.target;
    // Guards against unbinding twice: target is set to null right after this check, so a repeat
    // call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelete = null;
    target.llContactsName = null;
    target.llContactsPhone = null;
    target.llContactsPostion = null;
    target.llContactsTelephone = null;
    target.llContactsEmail = null;
    target.tvAddChange = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvAddChangeView.setOnClickListener(null);
    tvAddChangeView = null;
  }
}
