/*
 * Wires the annotated view fields of DailyReportReadDetailActivity to views found by id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view,
 * while the two-argument one looks under any given root. Utils.findRequiredViewAsType fails when a
 * view is missing or of the wrong type, naming the field in its message.
 */
package com.eldatia.oa.module.log_report.daily_report.read.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldatia.oa.R;
import com.torsanix.ui.ClearEditText;
import com.torsanix.ui.ExpandableLayout;

public class DailyReportReadDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its becoming null is what marks the bindings as
   * cleared.
   */
  private DailyReportReadDetailActivity target;

  public DailyReportReadDetailActivity_ViewBinding(DailyReportReadDetailActivity target) {
    // Searching from the decor view makes every view in the activity's window reachable by id.
    this(target, target.getWindow().getDecorView());
  }

  public DailyReportReadDetailActivity_ViewBinding(DailyReportReadDetailActivity target,
      View source) {
    this.target = target;

    target.mTodayTotalLayout = Utils.findRequiredViewAsType(source, R.id.layout_today_total, "field 'mTodayTotalLayout'", ExpandableLayout.class);
    target.mTodayContentBody = Utils.findRequiredViewAsType(source, R.id.layout_today_content, "field 'mTodayContentBody'", LinearLayout.class);
    target.mTodaySummaryLayout = Utils.findRequiredViewAsType(source, R.id.layout_today_summary, "field 'mTodaySummaryLayout'", ExpandableLayout.class);
    target.mTodaySummaryBody = Utils.findRequiredViewAsType(source, R.id.layout_today_content_summary, "field 'mTodaySummaryBody'", LinearLayout.class);
    target.mTodayScoreLayout = Utils.findRequiredViewAsType(source, R.id.layout_today_score_container, "field 'mTodayScoreLayout'", ExpandableLayout.class);
    target.mTodayScoreBody = Utils.findRequiredViewAsType(source, R.id.layout_today_score, "field 'mTodayScoreBody'", RelativeLayout.class);
    target.mScoreBar = Utils.findRequiredViewAsType(source, R.id.rating_bar_stars, "field 'mScoreBar'", RatingBar.class);
    target.mScoreContentEdit = Utils.findRequiredViewAsType(source, R.id.edit_score_content, "field 'mScoreContentEdit'", ClearEditText.class);
    target.mScoreNumTxt = Utils.findRequiredViewAsType(source, R.id.txt_score_num, "field 'mScoreNumTxt'", TextView.class);
    target.mRightTxt = Utils.findRequiredViewAsType(source, R.id.forgetZhifu, "field 'mRightTxt'", TextView.class);
    target.mFirstNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_user_first_name, "field 'mFirstNameTxt'", TextView.class);
    target.mDepartmentTxt = Utils.findRequiredViewAsType(source, R.id.txt_department, "field 'mDepartmentTxt'", TextView.class);
    target.mUserNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mUserNameTxt'", TextView.class);
    target.mCreateTimeTxt = Utils.findRequiredViewAsType(source, R.id.txt_report_date, "field 'mCreateTimeTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyReportReadDetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once unbound.
    target.mTodayTotalLayout = null;
    target.mTodayContentBody = null;
    target.mTodaySummaryLayout = null;
    target.mTodaySummaryBody = null;
    target.mTodayScoreLayout = null;
    target.mTodayScoreBody = null;
    target.mScoreBar = null;
    target.mScoreContentEdit = null;
    target.mScoreNumTxt = null;
    target.mRightTxt = null;
    target.mFirstNameTxt = null;
    target.mDepartmentTxt = null;
    target.mUserNameTxt = null;
    target.mCreateTimeTxt = null;
  }
}
