/*
 * Shows one week report passed in through an intent: a header with the author's name, department,
 * position and creation time, and two sections of numbered plan items. startMe packs the bean into
 * the intent and getDataFromIntent reads it back. bindData fills the header and asks
 * ReadWeekReportDetailPresenter to parse the bean's JSON; the presenter then calls
 * onGenerateLastWeekView and onGenerateThisWeekView to build the sections. Each section is rebuilt
 * as a column of SummaryItemLayout rows with percentages hidden, or as a single placeholder row
 * when no items arrive.
 */
package com.eldatia.oa.module.log_report.week_report.read.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.log_report.widget.SummaryItemLayout;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.report.week_report.WeekReportReadBean;
import com.torsanix.utils.ext.ListUtils;

import java.util.List;

public class ReadWeekReportDetailActivity extends BasicActivity implements IReadWeekReportDetailView {
    private ReadWeekReportDetailPresenter mPresenter;
    private static final String EXTRA_WEEK_REPORT_BEAN = "extra_week_report_bean";
    /**
     * Report being shown; stays null when the intent lacks the extra, in which case bindData
     * leaves the header empty and the presenter builds no sections.
     */
    private WeekReportReadBean mWeekReportBean;

    private TextView mFirstNameTxt;
    private TextView mDepartmentTxt;
    private TextView mUserNameTxt;
    private TextView mDateTxt;
    private LinearLayout mLastWeekContentLayout;
    private LinearLayout mThisWeekContentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_week_report_detail);
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        super.getDataFromIntent(intent);
        if (intent.hasExtra(EXTRA_WEEK_REPORT_BEAN)) {
            mWeekReportBean = (WeekReportReadBean) intent.getSerializableExtra(EXTRA_WEEK_REPORT_BEAN);
        }
    }

    @Override
    public void initView() {
        mFirstNameTxt = (TextView) findViewById(R.id.txt_user_first_name);
        mDepartmentTxt = (TextView) findViewById(R.id.txt_department);
        mUserNameTxt = (TextView) findViewById(R.id.txt_name);
        mDateTxt = (TextView) findViewById(R.id.txt_report_date);

        mLastWeekContentLayout = (LinearLayout) findViewById(R.id.layout_today_content);
        mThisWeekContentLayout = (LinearLayout) findViewById(R.id.layout_today_content_summary);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void bindData() {
        setTitle("周报详情");
        // mPresenter is only assigned in getPresenter, so that must have run before this point;
        // the sections are built through the callbacks before the header text is set.
        mPresenter.loadWeekInfo(mWeekReportBean);
        if (null != mWeekReportBean) {
            // Takes the first character of the user name for the first-name view, so the name must
            // hold at least one character.
            mFirstNameTxt.setText(mWeekReportBean.getUserName().substring(0, 1));
            mUserNameTxt.setText(mWeekReportBean.getUserName());
            mDepartmentTxt.setText(mWeekReportBean.getDepartmentName() + " " + mWeekReportBean.getPositionName());
            mDateTxt.setText(mWeekReportBean.getCreateTime());
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // Created lazily once and reused, so later calls return the same presenter that bindData
        // uses.
        if (null == mPresenter) {
            mPresenter = new ReadWeekReportDetailPresenter(this, this);
        }
        return mPresenter;
    }

    /**
     * The bean travels under EXTRA_WEEK_REPORT_BEAN and is read back in getDataFromIntent when the
     * activity starts.
     */
    public static void startMe(Context context, WeekReportReadBean mWeekReport) {
        Intent intent = new Intent(context, ReadWeekReportDetailActivity.class);
        intent.putExtra(EXTRA_WEEK_REPORT_BEAN, mWeekReport);
        context.startActivity(intent);
    }

    @Override
    public void onGenerateLastWeekView(List<PlanBean> list) {
        // Clearing first means a repeat call replaces the rows instead of stacking a second set
        // under the first.
        mLastWeekContentLayout.removeAllViews();
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                SummaryItemLayout itemLayout = new SummaryItemLayout(this);
                // Rows are numbered from 1, so a list of three items shows rows 1, 2 and 3.
                itemLayout.setData(i + 1, list.get(i), false);
                itemLayout.showPercentage(false);
                mLastWeekContentLayout.addView(itemLayout);
            }
        } else {
            // A null or empty list still leaves one row, carrying placeholder text, so the section
            // never renders blank.
            SummaryItemLayout itemLayout = new SummaryItemLayout(this);
            itemLayout.setEmptyData("尚未提交本周工作总结");
            itemLayout.showPercentage(false);
            mLastWeekContentLayout.addView(itemLayout);
        }
    }

    @Override
    public void onGenerateThisWeekView(List<PlanBean> list) {
        // Same rebuild as the other section, but filled into the second content layout and with
        // its own placeholder text.
        mThisWeekContentLayout.removeAllViews();
        if (!ListUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                SummaryItemLayout itemLayout = new SummaryItemLayout(this);
                itemLayout.setData(i + 1, list.get(i), false);
                itemLayout.showPercentage(false);
                mThisWeekContentLayout.addView(itemLayout);
            }
        } else {
            SummaryItemLayout itemLayout = new SummaryItemLayout(this);
            itemLayout.setEmptyData("尚未提交上周工作");
            itemLayout.showPercentage(false);
            mThisWeekContentLayout.addView(itemLayout);
        }
    }
}
