/*
 * Shows one month report opened from a list. startMe packs the bean into the launching intent, and
 * getDataFromIntent reads it back. initView looks up the header and section views, then bindData
 * asks the presenter to parse the bean's plan and actual JSON, opens both collapsible sections and
 * fills the header. The presenter answers through the two onGenerate callbacks, each of which
 * rebuilds one section as numbered rows or a single placeholder row.
 */
package com.eldatia.oa.module.log_report.month_report.read.detail;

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
import com.torsanix.ui.ExpandableLayout;
import com.torsanix.utils.ext.ListUtils;

import java.util.List;

public class ReadMonthReportDetailActivity extends BasicActivity implements IReadMonthReportDetailView {
    /**
     * Extra key shared by startMe and getDataFromIntent; the bean is carried as a Serializable.
     */
    private static final String EXTRA_MONTH_REPORT_BEAN = "extra_month_report_bean";
    private TextView mFirstNameTxt;
    private TextView mDepartmentTxt;
    private TextView mUserNameTxt;
    private TextView mDateTxt;

    private LinearLayout mLastWeekContentLayout;
    private LinearLayout mThisWeekContentLayout;

    private ReadMonthReportDetailPresenter mPresenter;
    /**
     * Stays null when the intent lacks the extra; the presenter and the header code both skip a
     * null bean.
     */
    private WeekReportReadBean mWeekReportBean;
    private ExpandableLayout mLastWeekLayout;
    private ExpandableLayout mThisWeekLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_month_report_detail);
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        super.getDataFromIntent(intent);
        if (intent.hasExtra(EXTRA_MONTH_REPORT_BEAN)) {
            mWeekReportBean = (WeekReportReadBean) intent.getSerializableExtra(EXTRA_MONTH_REPORT_BEAN);
        }
    }

    @Override
    public void initView() {
        mFirstNameTxt = findViewById(R.id.txt_user_first_name);
        mDepartmentTxt = findViewById(R.id.txt_department);
        mUserNameTxt = findViewById(R.id.txt_name);
        mDateTxt = findViewById(R.id.txt_report_date);

        // The view ids differ from the field names: "last week" content goes into
        // layout_today_content and "this week" content into layout_today_content_summary.
        mLastWeekContentLayout = findViewById(R.id.layout_today_content);
        mThisWeekContentLayout = findViewById(R.id.layout_today_content_summary);
        mLastWeekLayout = findViewById(R.id.layout_today_total);
        mThisWeekLayout = findViewById(R.id.layout_today_summary);
    }

    @Override
    public void bindData() {
        setTitle("月报详情");
        // mPresenter is assigned only in getPresenter, so that method must have run before
        // bindData.
        mPresenter.loadWeekInfo(mWeekReportBean);
        // Each section's head is clicked only when the section is not already open.
        if (!mLastWeekLayout.isOpened()) {
            mLastWeekLayout.performClickHead();
        }
        if (!mThisWeekLayout.isOpened()) {
            mThisWeekLayout.performClickHead();
        }

        if (mWeekReportBean != null) {
            // The avatar letter is the first character of the user name, so the name must be
            // non-null and non-empty here.
            mFirstNameTxt.setText(mWeekReportBean.getUserName().substring(0, 1));
            mUserNameTxt.setText(mWeekReportBean.getUserName());
            mDepartmentTxt.setText(mWeekReportBean.getDepartmentName() + "(" + mWeekReportBean.getPositionName() +")");
            mDateTxt.setText(mWeekReportBean.getCreateTime());
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public BasePresenter getPresenter() {
        // Created once on first call and returned unchanged afterwards.
        if (mPresenter == null){
            mPresenter = new ReadMonthReportDetailPresenter(this, this);
        }
        return mPresenter;
    }

    /**
     * Launch helper that pairs with getDataFromIntent through the same extra key.
     */
    public static void startMe(Context context, WeekReportReadBean weekReportReadBean){
        Intent intent = new Intent(context, ReadMonthReportDetailActivity.class);
        intent.putExtra(EXTRA_MONTH_REPORT_BEAN, weekReportReadBean);
        context.startActivity(intent);
    }

    @Override
    public void onGenerateLastWeekView(List<PlanBean> planBeans) {
        // Cleared first so a repeated call replaces the rows instead of appending. Rows are
        // numbered from 1, so the third PlanBean is shown as 3, and percentages are hidden. A null
        // or empty list, which the presenter sends for an empty planJson, yields one placeholder
        // row.
        mLastWeekContentLayout.removeAllViews();
        if (!ListUtils.isEmpty(planBeans)){
            for (int i = 0; i < planBeans.size(); i++) {
                SummaryItemLayout summaryItemLayout = new SummaryItemLayout(this);
                summaryItemLayout.setData(i + 1, planBeans.get(i), false);
                summaryItemLayout.showPercentage(false);
                mLastWeekContentLayout.addView(summaryItemLayout);
            }
        }else{
            SummaryItemLayout summaryItemLayout = new SummaryItemLayout(this);
            summaryItemLayout.setEmptyData("尚未提交本月工作总结");
            summaryItemLayout.showPercentage(false);
            mLastWeekContentLayout.addView(summaryItemLayout);
        }
    }

    @Override
    public void onGenerateThisWeekView(List<PlanBean> planBeans) {
        // Same rebuild as the other section, but fed from actualJson and with its own placeholder
        // text.
        mThisWeekContentLayout.removeAllViews();
        if (!ListUtils.isEmpty(planBeans)) {
            for (int i = 0; i < planBeans.size(); i++) {
                SummaryItemLayout summaryItemLayout = new SummaryItemLayout(this);
                summaryItemLayout.setData(i + 1, planBeans.get(i), false);
                summaryItemLayout.showPercentage(false);
                mThisWeekContentLayout.addView(summaryItemLayout);
            }
        } else {
            SummaryItemLayout summaryItemLayout = new SummaryItemLayout(this);
            summaryItemLayout.setEmptyData("尚未提交上月工作");
            summaryItemLayout.showPercentage(false);
            mThisWeekContentLayout.addView(summaryItemLayout);
        }
    }
}
