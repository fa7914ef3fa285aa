/*
 * Shows one week report read-only. The bean arrives as a JSON string extra written by startMe and
 * is parsed in getDataFromIntent. bindData hands it to the presenter, which fills the two item
 * containers through onGenerateLastWeekView and onGenerateThisWeekView and the header through
 * onBindUserInfo. bindData also formats the date range and shows the score block. mPresenter is
 * created lazily in getPresenter.
 */
package com.eldatia.oa.module.log_report.week_report.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.log_report.widget.SummaryItemLayout;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.ui.ClearEditText;
import com.torsanix.utils.DateUtils;
import com.torsanix.utils.ext.ListUtils;

import java.sql.Date;
import java.util.List;

/**
 * 周报详情
 */
public class WeekReportDetailActivity extends BasicActivity implements IWeekReportDetailView {

    /**
     * Key shared by startMe and getDataFromIntent; its value is the report bean serialized with
     * fastjson.
     */
    private static final String EXTRA_WEEK_REPORT_BEAN = "extra_week_report_bean";

    /**
     * Stays null when the intent had no extra. In that case bindData skips the dates and score,
     * and the presenter does nothing.
     */
    private DailyReportBean.DataDic.DailyBean mWeekReportBean;

    private TextView mFirstNameTxt;

    private TextView mDepartmentTxt;

    private TextView mUserNameTxt;

    private TextView mDateTxt;

    private WeekReportDetailPresenter mPresenter;

    private TextView taskStatus;

    LinearLayout mTodayContentBody;
    LinearLayout mTodaySummaryBody;
    LinearLayout mTodayScoreLayout;
    RelativeLayout mTodayScoreBody;

    RatingBar mScoreBar;
    ClearEditText mScoreContentEdit;

    TextView mScoreNumTxt;
    TextView txt_postTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_week_report_detail);
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        super.getDataFromIntent(intent);
        if (intent.hasExtra(EXTRA_WEEK_REPORT_BEAN)){
            mWeekReportBean= JSON.parseObject(intent.getStringExtra(EXTRA_WEEK_REPORT_BEAN), DailyReportBean.DataDic.DailyBean.class);
        }
    }

    @Override
    public void initView() {
        mFirstNameTxt= (TextView) findViewById(R.id.txt_user_first_name);
        mDepartmentTxt= (TextView) findViewById(R.id.txt_department);
        mUserNameTxt= (TextView) findViewById(R.id.txt_name);
        mDateTxt= (TextView) findViewById(R.id.txt_report_date);
        taskStatus = (TextView) findViewById(R.id.taskStatus);
        mTodayContentBody=findViewById(R.id.layout_today_content);
        mTodaySummaryBody=findViewById(R.id.layout_today_content_summary);
        mTodayScoreLayout=findViewById(R.id.layout_today_score_container);
        mTodayScoreBody=findViewById(R.id.layout_today_score);
        mScoreBar=findViewById(R.id.rating_bar_stars);
        mScoreContentEdit=findViewById(R.id.edit_score_content);
        mScoreNumTxt=findViewById(R.id.txt_score_num);
        txt_postTime = findViewById(R.id.txt_postTime);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void bindData() {
        setTitle("周报详情");
        // Order of filling: the user header first, then the presenter's item lists, then the
        // fields set below. mPresenter is assigned only in getPresenter, so that method must have
        // run before this point.
        mPresenter.bindUserInfo();
        mPresenter.loadWeekInfo(mWeekReportBean);
        if (mWeekReportBean!=null){
            final String startWeekDay=mWeekReportBean.getDate();
            final String endWeekDay=mWeekReportBean.getEndDate();
            // Date.valueOf accepts only text in yyyy-[m]m-[d]d form and throws
            // IllegalArgumentException on anything else, including null, so both the start and end
            // dates must be in that form.
            final Date startDate= Date.valueOf(startWeekDay);
            final Date endDate= Date.valueOf(endWeekDay);
            String startText= DateUtils.formatMonthDate(startDate);
            String endText=DateUtils.formatMonthDate(endDate);
            mDateTxt.setText(startText+" - "+endText);
            txt_postTime.setText("提交时间：" + mWeekReportBean.getDate());
            // The edit field and rating bar are made display-only, so the score cannot be changed
            // on this screen.
            mScoreContentEdit.setEnabled(false);
            mScoreBar.setIsIndicator(true);
            // A score of zero or less leaves the score container at whatever visibility the layout
            // gives it.
            if (mWeekReportBean.getScore()>0){
                mTodayScoreLayout.setVisibility(View.VISIBLE);
                // Maps a 0–100 score to 0–5 stars: a score of 80 gives 80/100f*5f = 4.0 stars.
                mScoreBar.setRating(mWeekReportBean.getScore()/100f*5f);
                mScoreNumTxt.setText(mWeekReportBean.getScore()+"");
                mScoreContentEdit.setText(mWeekReportBean.getScoreNote());
            }
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // Created once and then reused, so later calls return the same presenter.
        if (mPresenter==null){
            mPresenter=new WeekReportDetailPresenter(this,this);
        }
        return mPresenter;
    }

    /**
     * Entry point for other screens. The bean travels as JSON text under EXTRA_WEEK_REPORT_BEAN
     * and is parsed back in getDataFromIntent.
     */
    public static void startMe(Context ctx, DailyReportBean.DataDic.DailyBean weekReportBean){
        Intent intent=new Intent(ctx,WeekReportDetailActivity.class);
        intent.putExtra(EXTRA_WEEK_REPORT_BEAN, JSON.toJSONString(weekReportBean));
        ctx.startActivity(intent);
    }

    @Override
    public void onGenerateLastWeekView(List<PlanBean> list) {
        // The container is cleared first, so a repeated call replaces the items instead of
        // appending to them.
        mTodayContentBody.removeAllViews();
        if (!ListUtils.isEmpty(list)){
            for (int i=0;i<list.size();i++){
                SummaryItemLayout layout=new SummaryItemLayout(this);
                // Items are numbered from 1 in list order.
                layout.setData(i+1,list.get(i),false);
                layout.showPercentage(false);
                mTodayContentBody.addView(layout);
            }
        }else {
            // With a null or empty list, a single placeholder item is shown instead of the list.
            SummaryItemLayout layout=new SummaryItemLayout(this);
            layout.setEmptyData("尚未提交本周工作总结");
            layout.showPercentage(false);
            mTodayContentBody.addView(layout);
        }
    }

    @Override
    public void onGenerateThisWeekView(List<PlanBean> list) {
        // Works like onGenerateLastWeekView but fills the summary container. The presenter feeds
        // it from the actual-work JSON.
        mTodaySummaryBody.removeAllViews();
        if (!ListUtils.isEmpty(list)){
            for (int i=0;i<list.size();i++){
                SummaryItemLayout layout=new SummaryItemLayout(this);
                layout.setData(i+1,list.get(i),false);
                layout.showPercentage(false);
                mTodaySummaryBody.addView(layout);
            }
        }else {
            SummaryItemLayout layout=new SummaryItemLayout(this);
            layout.setEmptyData("尚未提交本周工作总结");
            layout.showPercentage(false);
            mTodaySummaryBody.addView(layout);
        }
    }

    @Override
    public void onBindUserInfo(UserInfoBean userInfoBean) {
        // Needs a non-null bean. The first character of the real name is shown on its own, so an
        // empty name is skipped.
        if (!TextUtils.isEmpty(userInfoBean.getRealName())) {
            mFirstNameTxt.setText(userInfoBean.getRealName().substring(0,1));
            mUserNameTxt.setText(userInfoBean.getRealName());
        }
        // String concatenation turns a null department or position into the text null, shown as
        // Dept(Position).
        mDepartmentTxt.setText(userInfoBean.getDeptName()+"("+userInfoBean.getPositionName()+")");
    }
}
