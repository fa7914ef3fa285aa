/*
 * Hosts the weekly report screen: createMe, editMe or browseMe launch it with a mode string and
 * the report bean as JSON, both handed to EditWeekReportPresenter, which is then asked to load the
 * report. When the presenter calls onBindWeekInfoFragment, a WeekContentPageAdapter fills the
 * ViewPager and the SlidingTabLayout is tied to it. In create and edit modes a submit button is
 * shown; tapping it passes the pager's fragments to the presenter, which may call
 * onChangeTabPosition back to show the tab that lacks data.
 */
package com.eldatia.oa.module.log_report.week_report.add_or_edit;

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
import com.eldatia.oa.module.log_report.week_report.add_or_edit.adapter.WeekContentPageAdapter;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.model.report.week_report.WeekReportDetailBean;
import com.torsanix.ui.SlidingTabLayout;

/**
 * 提交周报信息数据生成入口
 */

public class EditWeekReportActivity extends BasicActivity implements IEditWeekReportView {
    /**
     * Intent keys shared by the three static launchers and getDataFromIntent.
     */
    private static final String EXTRA_REPORT_BEAN = "extra_report_bean";
    private static final String EXTRA_MODE = "extra_mode";
    private EditWeekReportPresenter mPresenter;
    private WeekContentPageAdapter mContentAdapter;
    private SlidingTabLayout mTitleTabLayout;
    private ViewPager mContentPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_edit_week_report);
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        super.getDataFromIntent(intent);
        // The bean travels as a JSON string and is parsed back into a DailyBean; each extra is
        // read only when present.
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
        mTitleTabLayout.setCustomTabView(R.layout.layout_title, 0);
        mTitleTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.colorPrimary));
        mTitleTabLayout.setBackgroundResource(R.drawable.layer_list_bottom_line);
    }

    @Override
    public void bindData() {
        mPresenter.loadWeekInfo();
        // Only "edit" and "create" show the submit button; "browse" or any other mode gets the
        // detail title and no button.
        if ("edit".equals(mPresenter.getMode()) || "create".equals(mPresenter.getMode())) {
            setTitle("编辑周报");
            TextView textViewSubmit = (TextView) findViewById(R.id.forgetZhifu);
            textViewSubmit.setVisibility(View.VISIBLE);
            textViewSubmit.setText("提交");
            textViewSubmit.setOnClickListener(this);
        } else {
            setTitle("周报详情");
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Fragments exist only after onBindWeekInfoFragment has built the adapter, so a tap before
        // the report is bound does nothing.
        if (v.getId() == R.id.forgetZhifu) {
            //提交按钮
            if (mContentAdapter == null) {
                return;
            }
            mPresenter.submitReportInfo(mContentAdapter.getFragments());
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // Created lazily on the first call and reused afterwards.
        return mPresenter == null ? mPresenter = new EditWeekReportPresenter(this, this) : mPresenter;
    }

    /**
     * 新增一条周报数据
     *
     * @param context 上下文内容
     */
    public static void createMe(Context context, DailyReportBean.DataDic.DailyBean reportBean) {
        // Starts the screen in "create" mode; the bean is serialized with fastjson and read back
        // in getDataFromIntent.
        Intent intent = new Intent(context, EditWeekReportActivity.class);
        intent.putExtra(EXTRA_MODE, "create");
        intent.putExtra(EXTRA_REPORT_BEAN, JSON.toJSONString(reportBean));
        context.startActivity(intent);
    }

    /**
     * 编辑周报数据
     *
     * @param context 上下文内容
     */
    public static void editMe(Context context, DailyReportBean.DataDic.DailyBean reportBean) {
        Intent intent = new Intent(context, EditWeekReportActivity.class);
        // Same as createMe but with "edit" mode, which lets the presenter update the existing
        // report by id.
        intent.putExtra(EXTRA_MODE, "edit");
        intent.putExtra(EXTRA_REPORT_BEAN, JSON.toJSONString(reportBean));
        context.startActivity(intent);
    }

    /**
     * 浏览周报数据
     *
     * @param context 上下文内容
     */
    public static void browseMe(Context context, DailyReportBean.DataDic.DailyBean reportBean) {
        Intent intent = new Intent(context, EditWeekReportActivity.class);
        // "browse" mode opens the report without the submit button.
        intent.putExtra(EXTRA_MODE, "browse");
        intent.putExtra(EXTRA_REPORT_BEAN, JSON.toJSONString(reportBean));
        context.startActivity(intent);
    }

    /**
     * 绑定fragment数据到Pager数据中
     *
     * @param weekDetailBean 周报请求数据
     */
    @Override
    public void onBindWeekInfoFragment(WeekReportDetailBean weekDetailBean) {
        // weekDetailBean is null for a report without an id, since the presenter then binds
        // without any request.
        mContentAdapter = new WeekContentPageAdapter(getSupportFragmentManager(), weekDetailBean);
        mContentPager.setAdapter(mContentAdapter);
        mTitleTabLayout.setViewPager(mContentPager);
    }

    /**
     * 转换tab到对应的pager上面去
     *
     * @param position 对应的position信息
     */
    @Override
    public void onChangeTabPosition(int position) {
        // Smooth-scrolls to the page; the presenter passes 0 or 1 depending on which fragment
        // lacked data.
        mContentPager.setCurrentItem(position,true);
    }
}
