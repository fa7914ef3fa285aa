package com.eldatia.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldatia.oa.R;

/**
 * Binding for the remark dialog layout: an input field plus cancel and confirm texts.
 */
public abstract class RemarklayoutBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSuggest;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  protected RemarklayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSuggest, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSuggest = etSuggest;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  /**
   * Inflates with the default binding component; attaching to root follows the usual
   * LayoutInflater rules.
   */
  @NonNull
  public static RemarklayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is therefore useful if
   * DataBindingComponent has to be passed from Java code.
   *
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, 
   *   DataBindingComponent)} and cast the result.
   * 
   */
  @NonNull
  @Deprecated
  public static RemarklayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is needed because inflateInternal returns a plain ViewDataBinding for this layout
    // id.
    return (RemarklayoutBinding)ViewDataBinding.<RemarklayoutBinding>inflateInternal(inflater, R.layout.remarklayout, root, attachToRoot, component);
  }

  /**
   * With no parent, the root is inflated unattached and its XML layout params are not resolved
   * against a parent.
   */
  @NonNull
  public static RemarklayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is therefore useful if
   * DataBindingComponent has to be passed from Java code.
   *
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, 
   *   DataBindingComponent)} and cast the result.
   * 
   */
  @NonNull
  @Deprecated
  public static RemarklayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller must add the returned root view.
    return (RemarklayoutBinding)ViewDataBinding.<RemarklayoutBinding>inflateInternal(inflater, R.layout.remarklayout, null, false, component);
  }

  /**
   * The view must come from the remarklayout layout, or the cast fails.
   */
  public static RemarklayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is therefore useful if
   * DataBindingComponent has to be passed from Java code.
   *
   * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent, int)} and cast the
   *   result.
   * 
   */
  @Deprecated
  public static RemarklayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the layout id so RemarklayoutBindingImpl is chosen.
    return (RemarklayoutBinding)bind(component, view, R.layout.remarklayout);
  }
}
