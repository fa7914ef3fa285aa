/*
 * Wraps the item_form_desc layout's two text views, a content view and a title view, in a binding
 * whose fields are set once and never reassigned. Instances come from inflating the layout or
 * binding an existing view. Every non-deprecated entry point adds DataBindingUtil's default
 * component before forwarding.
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

public abstract class ItemFormDescBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Content comes before title in this signature, while the layout gives title the lower slot.
   * Callers must follow this signature rather than the layout order.
   */
  protected ItemFormDescBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemFormDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemFormDescBinding>inflateInternal(inflater, R.layout.item_form_desc, parent, attachToParent, component);
  }

  @NonNull
  public static ItemFormDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFormDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFormDescBinding>inflateInternal(inflater, R.layout.item_form_desc, null, false, component);
  }

  public static ItemFormDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFormDescBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that is the root of this layout. The base selects the
    // concrete class by R.layout.item_form_desc.
    return (ItemFormDescBinding)bind(component, view, R.layout.item_form_desc);
  }
}
