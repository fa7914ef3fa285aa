/*
 * Connects a CheckInFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it into the matching fragment field, and attaches a debouncing click listener that
 * forwards taps to the fragment's single onViewClicked handler. The six clickable views are also
 * kept in this object. That lets unbind later detach their listeners and clear every fragment
 * field, after which the binding cannot be unbound again.
 */
package com.eldatia.oa.module.checkin;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.eldatia.oa.R;

public class CheckInFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private CheckInFragment target;

  /**
   * Each of these six fields keeps a clicked view so unbind can remove its listener; the
   * re-location and upload-location views have no matching fragment field and are referenced only
   * here.
   */
  private View tvCheckInView;

  private View rlExpandView;

  private View rlHeaderView;

  private View ivUploadRealTimeView;

  private View ivReLocationView;

  private View ivUploadLocationView;

  /**
   * source is the root searched for every id, and every lookup is required: a missing view or one
   * of the wrong type makes ButterKnife throw an IllegalStateException whose message includes the
   * description string, such as "field 'mMapView'".
   */
  @UiThread
  public CheckInFragment_ViewBinding(final CheckInFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_position, "field 'mMapView'", MapView.class);
    target.mLayoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'mLayoutMap'", RelativeLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'mTvDate2'", TextView.class);
    target.mTvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'mTvTeam'", TextView.class);
    target.mTvTeam2 = Utils.findRequiredViewAsType(source, R.id.tv_team2, "field 'mTvTeam2'", TextView.class);
    target.mRvCheckIn = Utils.findRequiredViewAsType(source, R.id.rv_check_in, "field 'mRvCheckIn'", RecyclerView.class);
    target.mLlCheckIn = Utils.findRequiredViewAsType(source, R.id.ll_check_in, "field 'mLlCheckIn'", GestureLinearLayout.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    // A view that is both a field and a click target is found once, then cast for the field,
    // stored for unbind and given the listener.
    View view = Utils.findRequiredView(source, R.id.tv_check_in, "field 'mTvCheckIn' and method 'onViewClicked'");
    target.mTvCheckIn = Utils.castView(view, R.id.tv_check_in, "field 'mTvCheckIn'", TextView.class);
    tvCheckInView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself on
    // the main thread, so a quick burst of taps yields one onViewClicked call; the fragment tells
    // the views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_expand, "field 'mRlExpand' and method 'onViewClicked'");
    target.mRlExpand = Utils.castView(view, R.id.rl_expand, "field 'mRlExpand'", RelativeLayout.class);
    rlExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'mTvExpand'", TextView.class);
    target.mTvWarmHint = Utils.findRequiredViewAsType(source, R.id.tv_warm_hint, "field 'mTvWarmHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_header, "field 'mHeader' and method 'onViewClicked'");
    target.mHeader = Utils.castView(view, R.id.rl_header, "field 'mHeader'", RelativeLayout.class);
    rlHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_real_time, "field 'mIvUploadRealTime' and method 'onViewClicked'");
    target.mIvUploadRealTime = Utils.castView(view, R.id.iv_upload_real_time, "field 'mIvUploadRealTime'", ImageView.class);
    ivUploadRealTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Re-location and upload-location are bound only for clicks, so their descriptions name just
    // the method.
    view = Utils.findRequiredView(source, R.id.iv_re_location, "method 'onViewClicked'");
    ivReLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_location, "method 'onViewClicked'");
    ivUploadLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws, because target is cleared before anything else and checked first on
   * entry.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no references into the released view tree.
    target.mMapView = null;
    target.mLayoutMap = null;
    target.mTvDate = null;
    target.mTvDate2 = null;
    target.mTvTeam = null;
    target.mTvTeam2 = null;
    target.mRvCheckIn = null;
    target.mLlCheckIn = null;
    target.mTvRule = null;
    target.mTvCheckIn = null;
    target.mRlExpand = null;
    target.mTvExpand = null;
    target.mTvWarmHint = null;
    target.mHeader = null;
    target.mIvUploadRealTime = null;

    // The anonymous listeners capture the fragment, so removing them breaks the link from each
    // view back to it before the stored views are dropped too.
    tvCheckInView.setOnClickListener(null);
    tvCheckInView = null;
    rlExpandView.setOnClickListener(null);
    rlExpandView = null;
    rlHeaderView.setOnClickListener(null);
    rlHeaderView = null;
    ivUploadRealTimeView.setOnClickListener(null);
    ivUploadRealTimeView = null;
    ivReLocationView.setOnClickListener(null);
    ivReLocationView = null;
    ivUploadLocationView.setOnClickListener(null);
    ivUploadLocationView = null;
  }
}
