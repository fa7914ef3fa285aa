/*
 * Connects MineFragment's layout to its fields and click handler. The constructor looks up each
 * required view by id and assigns it to the matching fragment field. It also attaches a debouncing
 * click listener that forwards to onViewClicked. The views that get listeners are also kept here,
 * so unbind can clear every fragment field, detach each listener and drop the references, once per
 * binding.
 */
package com.eldatia.oa.module.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldatia.oa.R;
import com.torsanix.ui.CustomItemView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null in unbind, and that null marks the binding as cleared.
   */
  private MineFragment target;

  /**
   * Views carrying click listeners, kept only so unbind can remove the listeners and release them.
   */
  private View imgAvatarView;
  private View companyNameView;
  private View exchangeCompanyView;
  private View imgUploadView;
  private View changePwView;
  private View agreementView;
  private View cancellationView;
  private View loginOutView;
  private View privacyView;
  private View permissionView;
  private View userSettingView;

  /**
   * Each lookup is required: a missing id makes ButterKnife's Utils throw, naming the field or
   * method in the given description text.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click target, so the same view is cast into the field, kept
    // for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", SimpleDraweeView.class);
    imgAvatarView = view;
    // DebouncingOnClickListener drops repeated clicks arriving before the previous one has been
    // handled, so a double tap does not start, for example, two picker activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views used only for display are found and cast in one call and get no listener.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName' and method 'onViewClicked'");
    target.tvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    companyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The company-switch entry is bound as a field because the fragment changes its visibility,
    // and as a click target because it opens the switch dialog.
    view = Utils.findRequiredView(source, R.id.tv_exchange_company, "field 'tvExchangeCompany' and method 'onViewClicked'");
    target.tvExchangeCompany = Utils.castView(view, R.id.tv_exchange_company, "field 'tvExchangeCompany'", TextView.class);
    exchangeCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tvOverTime'", TextView.class);
    target.tvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'tvDeptName'", CustomItemView.class);
    target.tvPositionName = Utils.findRequiredViewAsType(source, R.id.tv_position_name, "field 'tvPositionName'", CustomItemView.class);
    target.tvBelongProvince = Utils.findRequiredViewAsType(source, R.id.tv_belong_province, "field 'tvBelongProvince'", CustomItemView.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tvPhotoNum'", CustomItemView.class);
    target.llShift = Utils.findRequiredViewAsType(source, R.id.ll_shift, "field 'llShift'", LinearLayout.class);
    target.tvWeekend = Utils.findRequiredViewAsType(source, R.id.tv_weekend, "field 'tvWeekend'", TextView.class);
    // img_upload has a listener but no field in the fragment, so only its view reference is kept
    // here.
    view = Utils.findRequiredView(source, R.id.img_upload, "method 'onViewClicked'");
    imgUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pw, "method 'onViewClicked'");
    changePwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancellation, "method 'onViewClicked'");
    cancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_out, "method 'onViewClicked'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_permission, "method 'onViewClicked'");
    permissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_setting, "method 'onViewClicked'");
    userSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the target before anything else, so a second call hits the check above and throws
   * instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields keeps it from holding views once its layout is gone.
    target.imgAvatar = null;
    target.tvRealName = null;
    target.tvCompanyName = null;
    target.tvExchangeCompany = null;
    target.tvToday = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvOverTime = null;
    target.tvDeptName = null;
    target.tvPositionName = null;
    target.tvBelongProvince = null;
    target.tvPhotoNum = null;
    target.llShift = null;
    target.tvWeekend = null;

    // Removing the listeners breaks the link from the views back to the fragment, and nulling the
    // fields releases the views from this binding.
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    companyNameView.setOnClickListener(null);
    companyNameView = null;
    exchangeCompanyView.setOnClickListener(null);
    exchangeCompanyView = null;
    imgUploadView.setOnClickListener(null);
    imgUploadView = null;
    changePwView.setOnClickListener(null);
    changePwView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    cancellationView.setOnClickListener(null);
    cancellationView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    permissionView.setOnClickListener(null);
    permissionView = null;
    userSettingView.setOnClickListener(null);
    userSettingView = null;
  }
}
