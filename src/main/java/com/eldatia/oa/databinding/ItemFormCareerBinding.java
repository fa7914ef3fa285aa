/*
 * Exposes the item_form_career layout as typed fields: one RelativeLayout container and fourteen
 * text views. The base fills them once at construction, and they stay fixed for the binding's
 * lifetime. Callers either inflate a fresh copy of the layout or wrap an already inflated view
 * with bind. Overloads without a component argument substitute DataBindingUtil's default component
 * and delegate to the deprecated versions, which pass R.layout.item_form_career to ViewDataBinding
 * so that the matching concrete binding is created.
 */
package com.eldatia.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldatia.oa.R;

public abstract class ItemFormCareerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlOutContainer;

  @NonNull
  public final TextView tvApplyName;

  @NonNull
  public final TextView tvApplyNameContent;

  @NonNull
  public final TextView tvInDate;

  @NonNull
  public final TextView tvInDateContent;

  @NonNull
  public final TextView tvOnDate;

  @NonNull
  public final TextView tvOnDateContent;

  @NonNull
  public final TextView tvOutDate;

  @NonNull
  public final TextView tvOutDateContent;

  @NonNull
  public final TextView tvOutReason;

  @NonNull
  public final TextView tvOutReasonContent;

  @NonNull
  public final TextView tvOutType;

  @NonNull
  public final TextView tvOutTypeContent;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPositionContent;

  /**
   * The fifteen view parameters are stored in exactly the order declared here, so a caller that
   * shifts one argument silently swaps two labels. Every parameter after the first is a TextView,
   * so the compiler cannot catch such a swap among them.
   */
  protected ItemFormCareerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlOutContainer, TextView tvApplyName, TextView tvApplyNameContent,
      TextView tvInDate, TextView tvInDateContent, TextView tvOnDate, TextView tvOnDateContent,
      TextView tvOutDate, TextView tvOutDateContent, TextView tvOutReason, TextView tvOutReasonContent,
      TextView tvOutType, TextView tvOutTypeContent, TextView tvPosition,
      TextView tvPositionContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlOutContainer = rlOutContainer;
    this.tvApplyName = tvApplyName;
    this.tvApplyNameContent = tvApplyNameContent;
    this.tvInDate = tvInDate;
    this.tvInDateContent = tvInDateContent;
    this.tvOnDate = tvOnDate;
    this.tvOnDateContent = tvOnDateContent;
    this.tvOutDate = tvOutDate;
    this.tvOutDateContent = tvOutDateContent;
    this.tvOutReason = tvOutReason;
    this.tvOutReasonContent = tvOutReasonContent;
    this.tvOutType = tvOutType;
    this.tvOutTypeContent = tvOutTypeContent;
    this.tvPosition = tvPosition;
    this.tvPositionContent = tvPositionContent;
  }

  @NonNull
  public static ItemFormCareerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormCareerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemFormCareerBinding>inflateInternal(inflater, R.layout.item_form_career, parent, attachToParent, component);
  }

  @NonNull
  public static ItemFormCareerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormCareerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching. The root's layout_ attributes are therefore not
    // turned into layout params, and the caller must add the view to a hierarchy itself.
    return ViewDataBinding.<ItemFormCareerBinding>inflateInternal(inflater, R.layout.item_form_career, null, false, component);
  }

  public static ItemFormCareerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFormCareerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an inflated item_form_career layout. The base picks
    // the concrete class by that layout id, and the result is cast to this type.
    return (ItemFormCareerBinding)bind(component, view, R.layout.item_form_career);
  }
}
