/*
 * Binds the seven views of the browse fragment that carry @BindView and nulls them on unbind; the
 * time and status views the fragment looks up itself in initView are left alone.
 */
package com.eldatia.oa.module.log_report.daily_report.add_or_edit.fragment.browse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldatia.oa.R;
import com.torsanix.ui.ClearEditText;

/**
 * 浏览日报
 */

public class BrowseDailyReportFragment_ViewBinding implements Unbinder {
    private BrowseDailyReportFragment target;

    /**
     * Each lookup throws if source has no view with that id or the view is of another type, so the
     * inflated layout must contain all seven ids.
     */
    public BrowseDailyReportFragment_ViewBinding(BrowseDailyReportFragment target, View source) {
        this.target = target;

        target.mTodayContentBody = Utils.findRequiredViewAsType(source, R.id.layout_today_content, "field 'mTodayContentBody'", LinearLayout.class);
        target.mTodaySummaryBody = Utils.findRequiredViewAsType(source, R.id.layout_today_content_summary, "field 'mTodaySummaryBody'", LinearLayout.class);
        target.mTodayScoreLayout = Utils.findRequiredViewAsType(source, R.id.layout_today_score_container, "field 'mTodayScoreLayout'", LinearLayout.class);
        target.mTodayScoreBody = Utils.findRequiredViewAsType(source, R.id.layout_today_score, "field 'mTodayScoreBody'", RelativeLayout.class);
        target.mScoreBar = Utils.findRequiredViewAsType(source, R.id.rating_bar_stars, "field 'mScoreBar'", RatingBar.class);
        target.mScoreContentEdit = Utils.findRequiredViewAsType(source, R.id.edit_score_content, "field 'mScoreContentEdit'", ClearEditText.class);
        target.mScoreNumTxt = Utils.findRequiredViewAsType(source, R.id.txt_score_num, "field 'mScoreNumTxt'", TextView.class);
    }

    /**
     * Called from the fragment's onDestroyView; a second call throws because target was nulled by
     * the first.
     */
    @Override
    public void unbind() {
        BrowseDailyReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
        target.mTodayContentBody = null;
        target.mTodaySummaryBody = null;
        target.mTodayScoreLayout = null;
        target.mTodayScoreBody = null;
        target.mScoreBar = null;
        target.mScoreContentEdit = null;
        target.mScoreNumTxt = null;
    }
}
