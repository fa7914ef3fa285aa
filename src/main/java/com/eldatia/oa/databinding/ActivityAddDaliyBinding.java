/*
 * Gives typed access to seven views of the activity_add_daliy layout (two EditTexts, one
 * LinearLayout and four TextViews) as public final fields. Instances come from inflate, which
 * builds a new view tree from that layout resource, or from bind, which wraps a tree that already
 * exists. Each non-deprecated factory supplies DataBindingUtil's default component and passes the
 * call to a deprecated overload, which hands the layout id to ViewDataBinding. The constructor
 * stores the views once and they are never reassigned.
 */
package com.eldatia.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAddDaliyBinding extends ViewDataBinding {
  /**
   * Callers reach the views through these fields instead of findViewById; only the constructor
   * below assigns them.
   */
  @NonNull
  public final EditText edDaliy;

  @NonNull
  public final EditText edPlanNote;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvSave;

  protected ActivityAddDaliyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edDaliy, EditText edPlanNote, LinearLayout llContainer, TextView tvAdd,
      TextView tvDate, TextView tvIndex, TextView tvSave) {
    // The base class gets the root view and the count of observed local fields before the view
    // references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.edDaliy = edDaliy;
    this.edPlanNote = edPlanNote;
    this.llContainer = llContainer;
    this.tvAdd = tvAdd;
    this.tvDate = tvDate;
    this.tvIndex = tvIndex;
    this.tvSave = tvSave;
  }

  @NonNull
  public static ActivityAddDaliyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the application-wide default binding component, so callers never pass one
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityAddDaliyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the new
    // root view to it later; with true, the new view is added to root at once.
    return ViewDataBinding.<ActivityAddDaliyBinding>inflateInternal(inflater, com.eldatia.oa.R.layout.activity_add_daliy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddDaliyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the overload below passes a null root and false for attachToRoot,
    // so the caller must place the returned root view in a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityAddDaliyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddDaliyBinding>inflateInternal(inflater, com.eldatia.oa.R.layout.activity_add_daliy, null, false, component);
  }

  public static ActivityAddDaliyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityAddDaliyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding keyed by the layout id, so the cast to this
    // type holds only for views from activity_add_daliy.
    return (ActivityAddDaliyBinding)bind(component, view, com.eldatia.oa.R.layout.activity_add_daliy);
  }
}
