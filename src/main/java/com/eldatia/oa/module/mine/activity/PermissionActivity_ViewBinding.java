/*
 * Connects PermissionActivity's fields to views found under a root view, and routes taps on the
 * five arrow views to the activity's onViewClicked. The constructor does all lookups at once, so
 * it must run after the layout is set; a missing or wrongly typed view throws. Each clickable
 * arrow is also kept in a field here, so unbind can take its listener off. unbind then clears
 * every bound field on the activity. A binding works once: after unbind this object holds nothing.
 */
package com.eldatia.oa.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;

/**
 * Binds the title bar, the permission rows and their status arrows for PermissionActivity. Every
 * arrow's click goes to onViewClicked.
 */
public class PermissionActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it; null afterward marks the binding as used up.
   */
  private PermissionActivity target;

  /**
   * The arrow views are kept only so unbind can remove their click listeners.
   */
  private View tvCameraArrowClick;

  private View tvLocationArrowClick;

  private View tvStorageArrowClick;

  private View tvAudioArrowClick;

  private View tvAlbumArrowClick;

  @UiThread
  public PermissionActivity_ViewBinding(PermissionActivity target) {
    // With no source given, views are searched from the window's decor view, which holds the
    // content the activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is missing or the view has another type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mForgetZhifu = Utils.findRequiredViewAsType(source, R.id.forgetZhifu, "field 'mForgetZhifu'", TextView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", ImageView.class);
    target.mIvRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'mIvRight2'", ImageView.class);
    target.mTvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'mTvCamera'", TextView.class);
    target.mTvCameraSub = Utils.findRequiredViewAsType(source, R.id.tv_camera_sub, "field 'mTvCameraSub'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvLocationSub = Utils.findRequiredViewAsType(source, R.id.tv_location_sub, "field 'mTvLocationSub'", TextView.class);
    target.mTvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'mTvStorage'", TextView.class);
    target.mTvStorageSub = Utils.findRequiredViewAsType(source, R.id.tv_storage_sub, "field 'mTvStorageSub'", TextView.class);
    target.mTvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'mTvAudio'", TextView.class);
    target.mTvAudioSub = Utils.findRequiredViewAsType(source, R.id.tv_audio_sub, "field 'mTvAudioSub'", TextView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    target.tvAlbumSub = Utils.findRequiredViewAsType(source, R.id.tv_album_sub, "field 'tvAlbumSub'", TextView.class);
    // Clickable views are first found as plain View and then cast for the field, so the same
    // object serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_camera_arrow, "field 'mTvCameraArrow' and method 'onViewClicked'");
    target.mTvCameraArrow = Utils.castView(view, R.id.tv_camera_arrow, "field 'mTvCameraArrow'", TextView.class);
    tvCameraArrowClick = view;
    // DebouncingOnClickListener drops a click that comes right after another, until its reset runs
    // on the main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped arrow view itself is passed to onViewClicked.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_arrow, "field 'mTvLocationArrow' and method 'onViewClicked'");
    target.mTvLocationArrow = Utils.castView(view, R.id.tv_location_arrow, "field 'mTvLocationArrow'", TextView.class);
    tvLocationArrowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_storage_arrow, "field 'mTvStorageArrow' and method 'onViewClicked'");
    target.mTvStorageArrow = Utils.castView(view, R.id.tv_storage_arrow, "field 'mTvStorageArrow'", TextView.class);
    tvStorageArrowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio_arrow, "field 'mTvAudioArrow' and method 'onViewClicked'");
    target.mTvAudioArrow = Utils.castView(view, R.id.tv_audio_arrow, "field 'mTvAudioArrow'", TextView.class);
    tvAudioArrowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // txt_num is bound as a field only and gets no listener.
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mTxtNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_album_arrow, "field 'tvAlbumArrow' and method 'onViewClicked'");
    target.tvAlbumArrow = Utils.castView(view, R.id.tv_album_arrow, "field 'tvAlbumArrow'", TextView.class);
    tvAlbumArrowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.mBack = null;
    target.mForgetZhifu = null;
    target.mSearch = null;
    target.mIvRight2 = null;
    target.mTvCamera = null;
    target.mTvCameraSub = null;
    target.mTvLocation = null;
    target.mTvLocationSub = null;
    target.mTvStorage = null;
    target.mTvStorageSub = null;
    target.mTvAudio = null;
    target.mTvAudioSub = null;
    target.tvAlbum = null;
    target.tvAlbumSub = null;
    target.mTvCameraArrow = null;
    target.mTvLocationArrow = null;
    target.mTvStorageArrow = null;
    target.mTvAudioArrow = null;
    target.mTxtNum = null;
    target.tvAlbumArrow = null;

    // Removing each listener breaks the link from the view to the target, which the listener
    // holds.
    tvCameraArrowClick.setOnClickListener(null);
    tvCameraArrowClick = null;
    tvLocationArrowClick.setOnClickListener(null);
    tvLocationArrowClick = null;
    tvStorageArrowClick.setOnClickListener(null);
    tvStorageArrowClick = null;
    tvAudioArrowClick.setOnClickListener(null);
    tvAudioArrowClick = null;
    tvAlbumArrowClick.setOnClickListener(null);
    tvAlbumArrowClick = null;
  }
}
