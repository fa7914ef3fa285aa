/*
 * Connects NoticelistFragment to its layout. The constructor finds each view by id, casts it into
 * the fragment's field, and sends taps on tv_screen, img_close and rl_close to onViewClicked
 * through debouncing listeners. unbind reverses this by clearing the fields and listeners, and it
 * can run only once per binding.
 */
package com.eldatia.oa.module.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eldatia.oa.R;

public class NoticelistFragment_ViewBinding implements Unbinder {
  private NoticelistFragment target;

  /**
   * Kept only so that unbind can remove the listener from the tv_screen view.
   */
  private View view2131297614;

  private View view2131296693;

  private View view2131297149;

  @UiThread
  public NoticelistFragment_ViewBinding(final NoticelistFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so one reference serves both the field cast and the listener
    // registration.
    View view;
    target.noticeRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'noticeRecycleview'", RecyclerView.class);
    target.noticeTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview_notice_type, "field 'noticeTypeRecyclerView'", RecyclerView.class);
    target.noticeSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'noticeSmartRefresh'", SmartRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrderHint = Utils.findRequiredViewAsType(source, R.id.tv_create_customer, "field 'tvOrderHint'", TextView.class);
    target.llNoNet = Utils.findRequiredViewAsType(source, R.id.llNoNet, "field 'llNoNet'", LinearLayout.class);
    // tv_screen is both a field and a click target, so it is first found untyped, then cast into
    // the field, then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'onViewClicked'");
    target.tvScreen = Utils.castView(view, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    view2131297614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSelectedType = Utils.findRequiredViewAsType(source, R.id.rl_selected_type, "field 'rlSelectedType'", RelativeLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // rl_close has no field in the fragment and is looked up only to receive a listener; all three
    // listeners call the same method, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onViewClicked'");
    view2131297149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticelistFragment target = this.target;
    // Setting target to null before the fields are cleared makes a second unbind throw instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeRecycleview = null;
    target.noticeTypeRecyclerView = null;
    target.noticeSmartRefresh = null;
    target.tvName = null;
    target.tvOrderHint = null;
    target.llNoNet = null;
    target.tvScreen = null;
    target.tvSelected = null;
    target.imgClose = null;
    target.rlSelectedType = null;
    target.rl_title = null;

    // Removing the listeners stops taps on views that outlive the binding from reaching the
    // fragment after its fields have been cleared.
    view2131297614.setOnClickListener(null);
    view2131297614 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131297149.setOnClickListener(null);
    view2131297149 = null;
  }
}
