/*
 * Finds the MapView with id map_mark in the activity's window, or in a given source view, and
 * stores it in mMapView; the lookup fails if the view is missing or is not a MapView. unbind sets
 * the field to null and throws if called a second time.
 */
package com.eldatia.oa.module.customer.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.eldatia.oa.R;

public class CoustomerAdressMapActivity_ViewBinding implements Unbinder {
  private CoustomerAdressMapActivity target;

  @UiThread
  public CoustomerAdressMapActivity_ViewBinding(CoustomerAdressMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoustomerAdressMapActivity_ViewBinding(CoustomerAdressMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_mark, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoustomerAdressMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
