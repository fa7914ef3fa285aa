/*
 * Hosts a two-tab pager for adding, editing or browsing one month report. It is started through
 * createMe, editMe or browseMe, which pass the mode and the report as JSON. Intent data goes into
 * the presenter, bindData asks it to load details, and onBindWeekInfoFragment builds the pager
 * once they arrive. In edit and create mode a header button submits the fragments' collected
 * input. The presenter calls onChangeTabPosition to jump to a tab whose input is not accepted.
 */
package com.eldatia.oa.module.log_report.month_report.add_or_edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.log_report.month_report.add_or_edit.adapter.MonthContentPageAdapter;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.model.report.week_report.WeekReportDetailBean;
import com.torsanix.ui.SlidingTabLayout;

public class EditMonthReportActivity extends BasicActivity implements IEditMonthReportView {

    private SlidingTabLayout mTitleTabLayout;
    private ViewPager mContentPager;

    private static final String EXTRA_REPORT_BEAN = "extra_report_bean";
    private static final String EXTRA_MODE = "extra_mode";

    private EditMonthReportPresenter mPresenter;
    private MonthContentPageAdapter mContentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the week report layout, so the tab and pager ids below belong to that layout.
        setContent(R.layout.activity_edit_week_report);

    }

    @Override
    public void getDataFromIntent(Intent intent) {
        super.getDataFromIntent(intent);
        // The bean is read back from the JSON string that the three launch methods write, so its
        // type must match what they serialise.
        if (intent.hasExtra(EXTRA_REPORT_BEAN)) {
            mPresenter.setWeekReportBean(JSON.parseObject(intent.getStringExtra(EXTRA_REPORT_BEAN), DailyReportBean.DataDic.DailyBean.class));
        }
        if (intent.hasExtra(EXTRA_MODE)) {
            mPresenter.setMode(intent.getStringExtra(EXTRA_MODE));
        }
    }


    @Override
    public void initView() {
        mTitleTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout_week);
        mContentPager = (ViewPager) findViewById(R.id.pager_week_content);

        // Tab titles are inflated from a custom layout with text view id 0.
        mTitleTabLayout.setCustomTabView(R.layout.layout_title, 0);
        mTitleTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.colorPrimary));
        mTitleTabLayout.setBackgroundResource(R.drawable.layer_list_bottom_line);
    }

    @Override
    public void setListener() {

    }


    @Override
    public void bindData() {
        mPresenter.loadWeekInfo();
        // Only "edit" and "create" reveal the submit button; every other mode, including "browse",
        // just gets the details title.
        if ("edit".equals(mPresenter.getMode()) || "create".equals(mPresenter.getMode())) {
            setTitle("编辑月报");
            // The header view forgetZhifu is reused here as the submit button.
            TextView mForgetZhifu = (TextView) findViewById(R.id.forgetZhifu);
            mForgetZhifu.setVisibility(View.VISIBLE);
            mForgetZhifu.setText("提交");
            mForgetZhifu.setOnClickListener(this);
        } else {
            setTitle("月报详情");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.forgetZhifu) {
            // The pager adapter exists only after details are bound, so a tap before loading
            // finishes does nothing.
            if (mContentAdapter == null) {
                return;
            }
            // Passes the pager's fragments in tab order, which the presenter depends on when it
            // casts each one by index.
            mPresenter.submitReportInfo(mContentAdapter.getFragments());
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // Created lazily so the first caller, whichever lifecycle step that is, gets the same
        // instance afterwards.
        if (mPresenter == null) {
            mPresenter = new EditMonthReportPresenter(this, this);
        }

        return mPresenter;
    }


    public static void createMe(Context context, DailyReportBean.DataDic.DailyBean item) {
        Intent intent = new Intent(context, EditMonthReportActivity.class);
        intent.putExtra(EXTRA_MODE, "create");
        intent.putExtra(EXTRA_REPORT_BEAN, JSON.toJSONString(item));
        context.startActivity(intent);
    }


    public static void editMe(Context context, DailyReportBean.DataDic.DailyBean item) {
        Intent intent = new Intent(context, EditMonthReportActivity.class);
        intent.putExtra(EXTRA_MODE, "edit");
        intent.putExtra(EXTRA_REPORT_BEAN, JSON.toJSONString(item));
        context.startActivity(intent);
    }

    public static void browseMe(Context context, DailyReportBean.DataDic.DailyBean item) {
        Intent intent = new Intent(context, EditMonthReportActivity.class);
        intent.putExtra(EXTRA_MODE, "browse");
        intent.putExtra(EXTRA_REPORT_BEAN, JSON.toJSONString(item));
        context.startActivity(intent);
    }

    @Override
    public void onBindWeekInfoFragment(WeekReportDetailBean beanInfo) {
        // beanInfo is null when the report has no id, so the page adapter also serves the blank
        // create case.
        mContentAdapter = new MonthContentPageAdapter(getSupportFragmentManager(), beanInfo);
        mContentPager.setAdapter(mContentAdapter);

        //将SlidViewPager设置进SlidingTabLayout中
        mTitleTabLayout.setViewPager(mContentPager);
    }

    @Override
    public void onChangeTabPosition(int position) {
        // Scrolls with animation to the tab the presenter flagged during submission.
        mContentPager.setCurrentItem(position, true);
    }

}
