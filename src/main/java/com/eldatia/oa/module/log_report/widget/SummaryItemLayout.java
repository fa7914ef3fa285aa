/*
 * A read-only plan or summary row that shows numbered content with a progress bar and a percent
 * label, filled from a PlanBean. setEmptyData sets only the content text, and showPercentage shows
 * or hides the bar and its label together.
 */
package com.eldatia.oa.module.log_report.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldatia.oa.R;
import com.torsanix.model.report.daily_report.PlanBean;

/**
 * description：日志计划/总结只读展示项
 */
public class SummaryItemLayout extends RelativeLayout {
    private TextView mSummaryContentTxt;
    private ProgressBar mSummaryProgressBar;
    private TextView mPercentageTxt;

    public SummaryItemLayout(Context context) {
        super(context);
        initLayout();
    }

    public SummaryItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public SummaryItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    public SummaryItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout();
    }

    private void initLayout() {
        inflate(getContext(), R.layout.layout_summary_item_read_only, this);
        mSummaryContentTxt = findViewById(R.id.txt_summary_content);
        mSummaryProgressBar = findViewById(R.id.progress_bar_summary);
        mPercentageTxt = findViewById(R.id.txt_percentage);
    }

    public void showPercentage(boolean isShow) {
        mSummaryProgressBar.setVisibility(isShow ? VISIBLE : GONE);
        mPercentageTxt.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setData(int num, PlanBean planBean, boolean isShowSingleLine) {
        // num is shown as given, with no offset, so 1 shows as "1、".
        mSummaryContentTxt.setText(num + "、" + planBean.getContent());
        mSummaryProgressBar.setProgress(planBean.getProgress());
        mPercentageTxt.setText(planBean.getProgress() + "%");
        // This only turns single-line on; passing false later does not undo an earlier true.
        if (isShowSingleLine) {
            mSummaryContentTxt.setMaxLines(1);
        }
    }

    public void setEmptyData(String content) {
        // The progress bar and percent text keep what they showed before; showPercentage(false)
        // hides them.
        mSummaryContentTxt.setText(content);
    }


}
