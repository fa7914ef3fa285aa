/*
 * Gives typed, final access to the ten text views of the item_form_money_2 layout. Bindings come
 * either from inflating the layout or from calling bind on an existing view. Public overloads
 * supply DataBindingUtil's default component and delegate to deprecated ones, which pass the
 * layout id to ViewDataBinding so it can choose the concrete class.
 */
package com.eldatia.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldatia.oa.R;

public abstract class ItemFormMoney2Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvDayContent;

  @NonNull
  public final TextView tvDayCount;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTimeContent;

  @NonNull
  public final TextView tvOutReason;

  @NonNull
  public final TextView tvOutReasonContent;

  @NonNull
  public final TextView tvReceiveName;

  @NonNull
  public final TextView tvRestType;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeContent;

  /**
   * Ten TextView parameters in a row mean a misordered call still compiles. The order here,
   * alphabetical by field name, is the contract the subclass must follow.
   */
  protected ItemFormMoney2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDayContent, TextView tvDayCount, TextView tvEndTime, TextView tvEndTimeContent,
      TextView tvOutReason, TextView tvOutReasonContent, TextView tvReceiveName,
      TextView tvRestType, TextView tvStartTime, TextView tvStartTimeContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDayContent = tvDayContent;
    this.tvDayCount = tvDayCount;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeContent = tvEndTimeContent;
    this.tvOutReason = tvOutReason;
    this.tvOutReasonContent = tvOutReasonContent;
    this.tvReceiveName = tvReceiveName;
    this.tvRestType = tvRestType;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeContent = tvStartTimeContent;
  }

  @NonNull
  public static ItemFormMoney2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null and attachToParent is true, the item is added to parent immediately,
    // but the returned binding still wraps the item's own root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormMoney2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemFormMoney2Binding>inflateInternal(inflater, R.layout.item_form_money_2, parent, attachToParent, component);
  }

  @NonNull
  public static ItemFormMoney2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormMoney2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not turned into layout params, so the
    // caller supplies them when adding the view.
    return ViewDataBinding.<ItemFormMoney2Binding>inflateInternal(inflater, R.layout.item_form_money_2, null, false, component);
  }

  public static ItemFormMoney2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFormMoney2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFormMoney2Binding)bind(component, view, R.layout.item_form_money_2);
  }
}
