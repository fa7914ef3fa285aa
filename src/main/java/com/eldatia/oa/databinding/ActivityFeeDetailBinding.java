/*
 * Gives typed access to eleven TextViews of the activity_fee_detail layout as public final fields.
 * A caller either inflates the layout through inflate, which builds a new view tree from that
 * resource, or wraps an existing tree through bind. Each non-deprecated factory supplies
 * DataBindingUtil's default component to a deprecated overload, and those overloads pass the
 * layout id to ViewDataBinding. The constructor fills every field once, in the alphabetical order
 * of its parameters.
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

public abstract class ActivityFeeDetailBinding extends ViewDataBinding {
  /**
   * All eleven fields are TextViews; their text is set on these references directly, since this
   * class binds no values.
   */
  @NonNull
  public final TextView tvAccommodation;

  @NonNull
  public final TextView tvAirfare;

  @NonNull
  public final TextView tvBusiness;

  /**
   * The fields run alphabetically from tvAccommodation to tvTransport, the same order the
   * constructor parameters use.
   */
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDateContent;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvPlaceContent;

  @NonNull
  public final TextView tvSaving;

  @NonNull
  public final TextView tvTrafficCity;

  @NonNull
  public final TextView tvTransport;

  /**
   * Protected, so instances are built only through the static factories below.
   */
  protected ActivityFeeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAccommodation, TextView tvAirfare, TextView tvBusiness, TextView tvCount,
      TextView tvDateContent, TextView tvDay, TextView tvOther, TextView tvPlaceContent,
      TextView tvSaving, TextView tvTrafficCity, TextView tvTransport) {
    // The base class is set up first; the view fields stay unset until the assignments that
    // follow.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAccommodation = tvAccommodation;
    this.tvAirfare = tvAirfare;
    this.tvBusiness = tvBusiness;
    this.tvCount = tvCount;
    this.tvDateContent = tvDateContent;
    this.tvDay = tvDay;
    this.tvOther = tvOther;
    this.tvPlaceContent = tvPlaceContent;
    this.tvSaving = tvSaving;
    this.tvTrafficCity = tvTrafficCity;
    this.tvTransport = tvTransport;
  }

  @NonNull
  public static ActivityFeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and lets the overload below inflate with the given
    // parent and attach flag.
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
  public static ActivityFeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_fee_detail through the inflater; with attachToRoot false,
    // root only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<ActivityFeeDetailBinding>inflateInternal(inflater, com.eldatia.oa.R.layout.activity_fee_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view has to be attached by the caller.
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
  public static ActivityFeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<ActivityFeeDetailBinding>inflateInternal(inflater, com.eldatia.oa.R.layout.activity_fee_detail, null, false, component);
  }

  public static ActivityFeeDetailBinding bind(@NonNull View view) {
    // Wraps a view tree that was already inflated, using the default component, without inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityFeeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id; the cast to this type
    // holds only for a tree built from activity_fee_detail.
    return (ActivityFeeDetailBinding)bind(component, view, com.eldatia.oa.R.layout.activity_fee_detail);
  }
}
