/*
 * Gives typed access to fourteen views of the activity_address_details layout: two LinearLayouts
 * and twelve CustomItemView rows, as public final fields. A caller either inflates the layout
 * through inflate or wraps an existing view tree through bind. The non-deprecated factories look
 * up DataBindingUtil's default component and hand it to deprecated overloads taking Object, and
 * those overloads are the only place the layout id is passed to ViewDataBinding. The protected
 * constructor assigns every field once, so a subclass must supply the views in its exact parameter
 * order.
 */
package com.eldatia.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torsanix.ui.CustomItemView;

public abstract class ActivityAddressDetailsBinding extends ViewDataBinding {
  /**
   * The constructor takes the two LinearLayouts first and then the twelve CustomItemView fields in
   * alphabetical order; ActivityAddressDetailsBindingImpl passes its arguments in that same order.
   */
  @NonNull
  public final LinearLayout llContacts;

  @NonNull
  public final LinearLayout llUsercontact;

  /**
   * CustomItemView comes from com.torsanix.ui; this class only holds the reference and calls
   * nothing on it.
   */
  @NonNull
  public final CustomItemView tvCompanyAddress;

  @NonNull
  public final CustomItemView tvCompanyContact;

  @NonNull
  public final CustomItemView tvCompanyName;

  @NonNull
  public final CustomItemView tvCreator;

  @NonNull
  public final CustomItemView tvDeptName;

  @NonNull
  public final CustomItemView tvEmail;

  @NonNull
  public final CustomItemView tvMobile;

  @NonNull
  public final CustomItemView tvName;

  @NonNull
  public final CustomItemView tvPhotoNum;

  @NonNull
  public final CustomItemView tvPosition;

  @NonNull
  public final CustomItemView tvProvince;

  @NonNull
  public final CustomItemView tvTelephone;

  protected ActivityAddressDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContacts, LinearLayout llUsercontact,
      CustomItemView tvCompanyAddress, CustomItemView tvCompanyContact, CustomItemView tvCompanyName,
      CustomItemView tvCreator, CustomItemView tvDeptName, CustomItemView tvEmail,
      CustomItemView tvMobile, CustomItemView tvName, CustomItemView tvPhotoNum,
      CustomItemView tvPosition, CustomItemView tvProvince, CustomItemView tvTelephone) {
    // The base class is set up before any field is assigned, so the view fields are unset while
    // the super constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.llContacts = llContacts;
    this.llUsercontact = llUsercontact;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyContact = tvCompanyContact;
    this.tvCompanyName = tvCompanyName;
    this.tvCreator = tvCreator;
    this.tvDeptName = tvDeptName;
    this.tvEmail = tvEmail;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvPhotoNum = tvPhotoNum;
    this.tvPosition = tvPosition;
    this.tvProvince = tvProvince;
    this.tvTelephone = tvTelephone;
  }

  @NonNull
  public static ActivityAddressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, then the overload below inflates the layout with the given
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
  public static ActivityAddressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_address_details through the given inflater and returns the
    // binding for the new root; when attachToRoot is false, root only lends layout parameters.
    return ViewDataBinding.<ActivityAddressDetailsBinding>inflateInternal(inflater, com.eldatia.oa.R.layout.activity_address_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent; the returned root view is not attached to anything until the caller adds
    // it.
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
  public static ActivityAddressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root fixed to null and attachToRoot fixed to false.
    return ViewDataBinding.<ActivityAddressDetailsBinding>inflateInternal(inflater, com.eldatia.oa.R.layout.activity_address_details, null, false, component);
  }

  public static ActivityAddressDetailsBinding bind(@NonNull View view) {
    // Wraps a view tree inflated earlier, for example one set as an activity's content view,
    // without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityAddressDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id; the cast to this type
    // holds only for a tree built from activity_address_details.
    return (ActivityAddressDetailsBinding)bind(component, view, com.eldatia.oa.R.layout.activity_address_details);
  }
}
