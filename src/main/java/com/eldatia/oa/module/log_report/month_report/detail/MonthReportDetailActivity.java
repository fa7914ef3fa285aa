/*
 * Shows one monthly report read-only: the report arrives as a JSON string in the launching Intent,
 * is parsed back into a DailyBean, and is handed to the presenter. The presenter calls back into
 * this activity to fill the user header and the two plan lists, while the date, submit time and
 * score section are filled here from the same bean. Every plan list rebuilds its container from
 * scratch, so a repeated callback replaces rows instead of appending them.
 */
package com.eldatia.oa.module.log_report.month_report.detail;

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
import com.torsanix.model.report.daily_report.DailyReportBean.DataDic.DailyBean;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.ui.ClearEditText;
import com.torsanix.utils.DateUtils;
import com.torsanix.utils.ext.ListUtils;

import java.sql.Date;
import java.util.List;

/**
 * DESC: 月报详情
 */
public class MonthReportDetailActivity extends BasicActivity implements IMonthReportDetailView {
    /**
     * Extra key shared by startMe when writing and getDataFromIntent when reading; both must use
     * the same key or the report is silently absent.
     */
    private static final String EXTRA_WEEK_REPORT_BEAN = "extra_week_report_bean";
    private MonthReportDetailPresenter mPresenter;
    /**
     * Holds the parsed report; it stays null when the extra is missing, which bindData and the
     * presenter both treat as "nothing to show".
     */
    private DailyBean              mWeekReportBean;
    private TextView                               mFirstNameTxt;
    private TextView                               mDepartmentTxt;
    private TextView                               mUserNameTxt;
    private TextView                               mDateTxt;
    LinearLayout mTodayContentBody;
    LinearLayout mTodaySummaryBody;
    LinearLayout                                   mTodayScoreLayout;
    RelativeLayout          mTodayScoreBody;
    RatingBar               mScoreBar;
    ClearEditText                                  mScoreContentEdit;
    TextView                                       mScoreNumTxt;
    private TextView   taskStatus;
    TextView                                       txt_postTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_month_report_detail);

    }

    @Override
    public void getDataFromIntent(Intent intent) {
        super.getDataFromIntent(intent);
        // Without the extra the field keeps its previous value (null on a fresh instance) rather
        // than failing.
        if (intent.hasExtra(EXTRA_WEEK_REPORT_BEAN))
            mWeekReportBean = JSON.parseObject(intent.getStringExtra(EXTRA_WEEK_REPORT_BEAN), DailyBean.class);
    }

    @Override
    public void initView() {
        mFirstNameTxt = (TextView) findViewById(R.id.txt_user_first_name);
        mDepartmentTxt = (TextView) findViewById(R.id.txt_department);
        mUserNameTxt = (TextView) findViewById(R.id.txt_name);
        mDateTxt = (TextView) findViewById(R.id.txt_report_date);
        taskStatus = (TextView) findViewById(R.id.taskStatus);
        mTodayContentBody = (LinearLayout) findViewById(R.id.layout_today_content);
        mTodaySummaryBody = (LinearLayout) findViewById(R.id.layout_today_content_summary);
        mTodayScoreLayout = (LinearLayout) findViewById(R.id.layout_today_score_container);
        mTodayScoreBody = (RelativeLayout) findViewById(R.id.layout_today_score);
        mScoreBar = (RatingBar) findViewById(R.id.rating_bar_stars);
        mScoreContentEdit = (ClearEditText) findViewById(R.id.edit_score_content);
        mScoreNumTxt = (TextView) findViewById(R.id.txt_score_num);
        txt_postTime = (TextView) findViewById(R.id.txt_postTime);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void bindData() {
        setTitle("月报详情");
        mPresenter.bindUserInfo();
        // The presenter decides which lists are shown; this method fills only the fields taken
        // straight from the bean.
        mPresenter.loadWeekInfo(mWeekReportBean);
        if (mWeekReportBean != null) {
            // java.sql.Date.valueOf accepts only a yyyy-[m]m-[d]d date, for example "2020-03-15",
            // and throws IllegalArgumentException on any other format, such as a value with a time
            // part.
            mDateTxt.setText(DateUtils.formatMonthDateWithType(Date.valueOf(mWeekReportBean.getDate()),
                    "MM月"));
            txt_postTime.setText("提交时间：" + mWeekReportBean.getDate());
            // The score note and the stars are made display-only because this screen only views
            // the report.
            mScoreContentEdit.setEnabled(false);
            mScoreBar.setIsIndicator(true);
            // The score section is shown only for a positive score, so an unscored report (0)
            // keeps the layout's default visibility.
            if (mWeekReportBean.getScore() > 0) {
                mTodayScoreLayout.setVisibility(View.VISIBLE);
                // Maps a 0–100 score onto five stars: a score of 80 gives 80 / 100 × 5 = 4.0
                // stars, and 50 gives 2.5.
                mScoreBar.setRating((float) mWeekReportBean.getScore() / 100f * 5f);
                mScoreNumTxt.setText(mWeekReportBean.getScore() + "");
                mScoreContentEdit.setText(mWeekReportBean.getScoreNote());
            }
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // Creates the presenter lazily and reuses it afterwards, so every caller shares one
        // instance; this activity serves as both its Context and its view callback.
        return mPresenter = mPresenter != null ? mPresenter : new MonthReportDetailPresenter(this, this);
    }

    /**
     * 跳转到月报查看页面
     */
    public static void startMe(Context context, DailyBean weekReportBean) {
        Intent intent = new Intent(context, MonthReportDetailActivity.class);
        // The report travels as a fastjson string rather than a Parcelable, and getDataFromIntent
        // parses it back with the same library.
        intent.putExtra(EXTRA_WEEK_REPORT_BEAN, JSON.toJSONString(weekReportBean));
        context.startActivity(intent);
    }

    @Override
    public void onGenerateLastMonthView(List<PlanBean> planList) {
        // Clearing first keeps a second callback from duplicating rows.
        mTodayContentBody.removeAllViews();
        if (ListUtils.isEmpty(planList)) {
            SummaryItemLayout itemLayout = new SummaryItemLayout(this);
            itemLayout.setEmptyData("尚未提交本月工作总结");
            itemLayout.showPercentage(false);
            mTodayContentBody.addView(itemLayout);
            return;
        }
        for (int i = 0; i < planList.size(); i++) {
            SummaryItemLayout itemLayout = new SummaryItemLayout(this);
            // Rows are numbered from 1, so the first plan is labelled 1 and the third is labelled
            // 3.
            itemLayout.setData(i + 1, planList.get(i), false);
            itemLayout.showPercentage(false);
            mTodayContentBody.addView(itemLayout);
        }
    }

    @Override
    public void onGenerateThisMonthView(List<PlanBean> planList) {
        // This container receives the report's actual-work list from the presenter, while the
        // previous method's container receives the plan list.
        mTodaySummaryBody.removeAllViews();
        if (ListUtils.isEmpty(planList)) {
            SummaryItemLayout itemLayout = new SummaryItemLayout(this);
            itemLayout.setEmptyData("尚未提交下月工作总结");
            itemLayout.showPercentage(false);
            mTodaySummaryBody.addView(itemLayout);
            return;
        }
        for (int i = 0; i < planList.size(); i++) {
            SummaryItemLayout itemLayout = new SummaryItemLayout(this);
            itemLayout.setData(i + 1, planList.get(i), false);
            itemLayout.showPercentage(false);
            mTodaySummaryBody.addView(itemLayout);
        }
    }

    @Override
    public void onBindUserInfo(UserInfoBean userInfoBean) {
        // The first character of the real name is shown on its own, so an empty name is skipped.
        if (!TextUtils.isEmpty(userInfoBean.getRealName())) {
            mFirstNameTxt.setText(userInfoBean.getRealName().substring(0, 1));
            mUserNameTxt.setText(userInfoBean.getRealName());
        }
        // Department and position are always written, for example "Sales(Manager)", even when the
        // real name was empty and skipped.
        mDepartmentTxt.setText(userInfoBean.getDeptName() + "(" + userInfoBean.getPositionName() + ")");
    }
}
