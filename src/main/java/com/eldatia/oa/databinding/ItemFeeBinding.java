/*
 * Gives typed access to the three text views of the item_fee layout. It creates instances either
 * by inflating that layout or by binding a view that is already inflated. Each inflate and bind
 * overload without a component argument forwards to its deprecated twin, passing DataBindingUtil's
 * default component. Those twins hand R.layout.item_fee to the ViewDataBinding base, which builds
 * the concrete binding and fills the final view fields through the protected constructor.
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

public abstract class ItemFeeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvItemMoney;

  @NonNull
  public final TextView tvItemPurpose;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Receives views that the subclass has already located. The local field count goes straight to
   * the base, which sizes its observer tracking by it.
   */
  protected ItemFeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvItemMoney, TextView tvItemPurpose, TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvItemMoney = tvItemMoney;
    this.tvItemPurpose = tvItemPurpose;
    this.tvItemTitle = tvItemTitle;
  }

  @NonNull
  public static ItemFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // If parent is non-null and attachToParent is true, the item is added to parent, but the
    // binding returned still wraps the item's own root, not the parent.
    return ViewDataBinding.<ItemFeeBinding>inflateInternal(inflater, R.layout.item_fee, parent, attachToParent, component);
  }

  @NonNull
  public static ItemFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemFeeBinding>inflateInternal(inflater, R.layout.item_fee, null, false, component);
  }

  public static ItemFeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFeeBinding)bind(component, view, R.layout.item_fee);
  }
}
