/*
 * Holds the seven text views of the item_form_desc_01 layout as final fields. It offers the usual
 * ways to obtain them: inflate the layout with or without a parent, or bind a view inflated
 * elsewhere. Each public overload fills in DataBindingUtil's default component and defers to a
 * deprecated overload, which passes the layout id to ViewDataBinding.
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

public abstract class ItemFormDesc01Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvRestTime;

  @NonNull
  public final TextView tvRestTimeContent;

  @NonNull
  public final TextView tvRestType;

  @NonNull
  public final TextView tvRestTypeContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeContent;

  @NonNull
  public final TextView tvTimeTips;

  /**
   * Parameter order is alphabetical by field name, with rest time before rest type. The subclass
   * must pass its views in exactly this order.
   */
  protected ItemFormDesc01Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRestTime, TextView tvRestTimeContent, TextView tvRestType,
      TextView tvRestTypeContent, TextView tvTime, TextView tvTimeContent, TextView tvTimeTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRestTime = tvRestTime;
    this.tvRestTimeContent = tvRestTimeContent;
    this.tvRestType = tvRestType;
    this.tvRestTypeContent = tvRestTypeContent;
    this.tvTime = tvTime;
    this.tvTimeContent = tvTimeContent;
    this.tvTimeTips = tvTimeTips;
  }

  @NonNull
  public static ItemFormDesc01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only takes effect with a non-null parent. In either case, the binding
    // returned wraps the item's own root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormDesc01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemFormDesc01Binding>inflateInternal(inflater, R.layout.item_form_desc_01, parent, attachToParent, component);
  }

  @NonNull
  public static ItemFormDesc01Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormDesc01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFormDesc01Binding>inflateInternal(inflater, R.layout.item_form_desc_01, null, false, component);
  }

  public static ItemFormDesc01Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFormDesc01Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFormDesc01Binding)bind(component, view, R.layout.item_form_desc_01);
  }
}
