/*
 * Binds views in the login layout to LoginActivity's fields by id, and routes the login and
 * forgot-password views to onViewClicked through debouncing click listeners. The one-argument
 * constructor binds against the window's decor view. unbind clears every bound field and both
 * listeners, and it may run only once.
 */
package com.eldatia.oa.module.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;
import com.torsanix.ui.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so that unbind can remove the click listeners from these two views.
   */
  private View btnLoginView;
  private View forgetPswView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when its id is missing or the view has
    // the wrong type, so the layout must contain every id used here.
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", ClearEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not send two login
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrllView = Utils.findRequiredViewAsType(source, R.id.scrllView, "field 'scrllView'", ScrollView.class);
    target.tvLoginPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_login_privacy, "field 'tvLoginPrivacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forgetPsw, "field 'forgetPsw' and method 'onViewClicked'");
    target.forgetPsw = Utils.castView(view, R.id.forgetPsw, "field 'forgetPsw'", TextView.class);
    forgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAcceptImg = Utils.findRequiredViewAsType(source, R.id.img_check_accept, "field 'mAcceptImg'", ImageView.class);
    target.loaderMode = Utils.findRequiredViewAsType(source, R.id.loaderMode, "field 'loaderMode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account = null;
    target.password = null;
    target.btnLogin = null;
    target.scrllView = null;
    target.tvLoginPrivacy = null;
    target.forgetPsw = null;
    target.mAcceptImg = null;
    target.loaderMode = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    forgetPswView.setOnClickListener(null);
    forgetPswView = null;
  }
}
