/*
 * Wires CameraActivity's views and clicks. The constructor looks up each view by id in the given
 * root and assigns it to the activity's field. For seven of them it also attaches a debouncing
 * listener that forwards the click to onViewClicked. unbind reverses this by nulling the ten
 * fields and detaching the seven listeners, and it may run only once.
 */
package com.eldatia.oa.module.camera.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;

/**
 * Keeps the target and each clicked view so unbind can clear them later.
 */
public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * Each numbered field holds one view that has a click listener; it is set in the constructor and
   * cleared in unbind.
   */
  private View view2131296725;

  private View view2131296623;

  private View view2131296435;

  private View view2131296429;

  private View view2131297622;

  private View view2131296742;

  private View view2131297572;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Binds against the activity window's decor view, so the layout must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.flash_light, "field 'flashLight' and method 'onViewClicked'");
    target.flashLight = Utils.castView(view, R.id.flash_light, "field 'flashLight'", ImageView.class);
    view2131296623 = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so one
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_front_back, "field 'cameraFrontBack' and method 'onViewClicked'");
    target.cameraFrontBack = Utils.castView(view, R.id.camera_front_back, "field 'cameraFrontBack'", ImageView.class);
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'btnTakePhoto' and method 'onViewClicked'");
    target.btnTakePhoto = Utils.castView(view, R.id.btn_take_photo, "field 'btnTakePhoto'", ImageView.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_photo, "field 'tvShowPhoto' and method 'onViewClicked'");
    target.tvShowPhoto = Utils.castView(view, R.id.tv_show_photo, "field 'tvShowPhoto'", TextView.class);
    view2131297622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_photo, "field 'ivShowPhoto' and method 'onViewClicked'");
    target.ivShowPhoto = Utils.castView(view, R.id.iv_show_photo, "field 'ivShowPhoto'", ImageView.class);
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_num, "field 'tvPhotoNum' and method 'onViewClicked'");
    target.tvPhotoNum = Utils.castView(view, R.id.tv_photo_num, "field 'tvPhotoNum'", TextView.class);
    view2131297572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views take no clicks, so no listener is attached and no view is stored for
    // unbind.
    target.cslBg = Utils.findRequiredViewAsType(source, R.id.csl_bg, "field 'cslBg'", ConstraintLayout.class);
    target.viewBody = Utils.findRequiredView(source, R.id.view_body, "field 'viewBody'");
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mTextureView'", TextureView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flashLight = null;
    target.cameraFrontBack = null;
    target.btnTakePhoto = null;
    target.tvShowPhoto = null;
    target.ivShowPhoto = null;
    target.tvPhotoNum = null;
    target.ivBack = null;
    target.cslBg = null;
    target.viewBody = null;
    target.mTextureView = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131297622.setOnClickListener(null);
    view2131297622 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
  }
}
