/*
 * Ties ChangeCustomerActivity's annotated fields to the views in its layout and routes clicks on
 * four of those views to its onViewClicked. The constructor looks up each view by id and casts it
 * to the field's type. It keeps the four clickable views so unbind can detach their listeners
 * later. unbind clears the activity's fields and listeners and can run only once; a second call
 * throws IllegalStateException.
 */
package com.eldatia.oa.module.customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;
import com.eldatia.oa.module.customer.widget.CustomEditTextLayout;

public class ChangeCustomerActivity_ViewBinding implements Unbinder {
  private ChangeCustomerActivity target;

  /**
   * The four views that have click listeners, kept only so unbind can remove those listeners.
   */
  private View selectAreaView;
  private View selectMapView;
  private View costomerTypeView;
  private View submitView;

  @UiThread
  public ChangeCustomerActivity_ViewBinding(ChangeCustomerActivity target) {
    // With no explicit root, lookups search the activity window's decor view, so the content
    // layout must already be set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCustomerActivity_ViewBinding(final ChangeCustomerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has a different type.
    target.llCustomerName = Utils.findRequiredViewAsType(source, R.id.ll_customer_name, "field 'llCustomerName'", CustomEditTextLayout.class);
    target.llCustomerBusinessScope = Utils.findRequiredViewAsType(source, R.id.ll_customer_businessScope, "field 'llCustomerBusinessScope'", CustomEditTextLayout.class);
    // The view is first found untyped, so the same reference can be cast into the field and also
    // receive the click listener.
    View view = Utils.findRequiredView(source, R.id.rl_select_area, "field 'rlSelectArea' and method 'onViewClicked'");
    target.rlSelectArea = Utils.castView(view, R.id.rl_select_area, "field 'rlSelectArea'", RelativeLayout.class);
    selectAreaView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edAdress = Utils.findRequiredViewAsType(source, R.id.ed_adress, "field 'edAdress'", EditText.class);
    target.tvSelectarea = Utils.findRequiredViewAsType(source, R.id.tv_select_area, "field 'tvSelectarea'", TextView.class);
    target.tv_select_map = Utils.findRequiredViewAsType(source, R.id.tv_select_map, "field 'tv_select_map'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_map, "field 'rlSelectMap' and method 'onViewClicked'");
    target.rlSelectMap = Utils.castView(view, R.id.rl_select_map, "field 'rlSelectMap'", RelativeLayout.class);
    selectMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_costomer_type, "field 'rlCostomerType' and method 'onViewClicked'");
    target.rlCostomerType = Utils.castView(view, R.id.rl_costomer_type, "field 'rlCostomerType'", RelativeLayout.class);
    costomerTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWebSite = Utils.findRequiredViewAsType(source, R.id.ll_webSite, "field 'llWebSite'", CustomEditTextLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", CustomEditTextLayout.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", CustomEditTextLayout.class);
    target.llTex = Utils.findRequiredViewAsType(source, R.id.ll_tex, "field 'llTex'", CustomEditTextLayout.class);
    target.llPersonScale = Utils.findRequiredViewAsType(source, R.id.ll_personScale, "field 'llPersonScale'", CustomEditTextLayout.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", CustomEditTextLayout.class);
    // These layouts, labels and the icon are bound without listeners; the activity only shows,
    // hides or writes them.
    target.llCustomerDetial = Utils.findRequiredViewAsType(source, R.id.ll_customer_detial, "field 'llCustomerDetial'", LinearLayout.class);
    target.ll_contacts = Utils.findRequiredViewAsType(source, R.id.ll_contacts, "field 'll_contacts'", LinearLayout.class);
    target.tvUpdown = Utils.findRequiredViewAsType(source, R.id.tv_updown, "field 'tvUpdown'", TextView.class);
    target.tv_customer_type = Utils.findRequiredViewAsType(source, R.id.tv_customer_type, "field 'tv_customer_type'", TextView.class);
    target.imgUpdown = Utils.findRequiredViewAsType(source, R.id.img_updown, "field 'imgUpdown'", ImageView.class);
    target.llUpdown = Utils.findRequiredViewAsType(source, R.id.ll_updown, "field 'llUpdown'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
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
    ChangeCustomerActivity target = this.target;
    // The target is cleared first, so any later call fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.llCustomerName = null;
    target.llCustomerBusinessScope = null;
    target.rlSelectArea = null;
    target.edAdress = null;
    target.tvSelectarea = null;
    target.tv_select_map = null;
    target.rlSelectMap = null;
    target.rlCostomerType = null;
    target.llWebSite = null;
    target.llPhone = null;
    target.llEmail = null;
    target.llTex = null;
    target.llPersonScale = null;
    target.llRemark = null;
    target.llCustomerDetial = null;
    target.ll_contacts = null;
    target.tvUpdown = null;
    target.tv_customer_type = null;
    target.imgUpdown = null;
    target.llUpdown = null;
    target.tvSubmit = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    selectAreaView.setOnClickListener(null);
    selectAreaView = null;
    selectMapView.setOnClickListener(null);
    selectMapView = null;
    costomerTypeView.setOnClickListener(null);
    costomerTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
