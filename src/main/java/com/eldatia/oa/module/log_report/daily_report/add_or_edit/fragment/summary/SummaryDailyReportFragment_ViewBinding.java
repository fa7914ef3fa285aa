/*
 * Connects the fragment's four @BindView fields to views in the inflated layout and releases them
 * again. ButterKnife.bind in initView creates it, and the fragment keeps it as the Unbinder called
 * in onDestroyView.
 */
package com.eldatia.oa.module.log_report.daily_report.add_or_edit.fragment.summary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldatia.oa.R;

public class SummaryDailyReportFragment_ViewBinding implements Unbinder {
  private SummaryDailyReportFragment target;

  public SummaryDailyReportFragment_ViewBinding(SummaryDailyReportFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all four views.
    target.mSummaryContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_summary_content, "field 'mSummaryContentLayout'", LinearLayout.class);
    target.mAddSummaryBtn = Utils.findRequiredViewAsType(source, R.id.btn_add_summary, "field 'mAddSummaryBtn'", TextView.class);
    target.layout_summary_upload = Utils.findRequiredViewAsType(source, R.id.layout_summary_upload, "field 'layout_summary_upload'", LinearLayout.class);
    target.uploadLinear = Utils.findRequiredViewAsType(source, R.id.uploadLinear, "field 'uploadLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SummaryDailyReportFragment target = this.target;
    // A second unbind fails instead of passing silently, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSummaryContentLayout = null;
    target.mAddSummaryBtn = null;
    target.layout_summary_upload = null;
    target.uploadLinear = null;
  }
}
