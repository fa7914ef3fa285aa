/*
 * Shows one daily report for scoring. It reads a report bean from the launching intent and hands
 * it to the presenter, which renders the plan and summary items. The reviewer then sets a star
 * rating and a note before submitting. Rating and note edits are written straight into the shared
 * mReadInfo bean, so submit sends whatever the bean holds at that moment. The presenter calls back
 * through IDailyReportReadDetailView to build item rows, fill the score widgets, check input and
 * show error tips.
 */
package com.eldatia.oa.module.log_report.daily_report.read.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.dialog.TipDialog;
import com.eldatia.oa.R;
import com.eldatia.oa.module.log_report.widget.SummaryItemLayout;
import com.torsanix.model.report.daily_report.DailyReportReadBean;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.ui.ClearEditText;
import com.torsanix.ui.ExpandableLayout;
import com.torsanix.utils.ext.ListUtils;

import java.util.List;

public class DailyReportReadDetailActivity extends BasicActivity implements IDailyReportReadDetailView {

    @BindView(R.id.layout_today_total)
    ExpandableLayout  mTodayTotalLayout;
    @BindView(R.id.layout_today_content)
    LinearLayout      mTodayContentBody;
    @BindView(R.id.layout_today_summary)
    ExpandableLayout  mTodaySummaryLayout;
    @BindView(R.id.layout_today_content_summary)
    LinearLayout      mTodaySummaryBody;
    @BindView(R.id.layout_today_score_container)
    ExpandableLayout  mTodayScoreLayout;
    @BindView(R.id.layout_today_score)
    RelativeLayout    mTodayScoreBody;
    @BindView(R.id.rating_bar_stars)
    RatingBar         mScoreBar;
    @BindView(R.id.edit_score_content)
    ClearEditText     mScoreContentEdit;
    @BindView(R.id.txt_score_num)
    TextView          mScoreNumTxt;
    @BindView(R.id.forgetZhifu)
    TextView          mRightTxt;
    @BindView(R.id.txt_user_first_name)
    TextView          mFirstNameTxt;
    @BindView(R.id.txt_department)
    TextView          mDepartmentTxt;
    @BindView(R.id.txt_name)
    TextView          mUserNameTxt;
    @BindView(R.id.txt_report_date)
    TextView          mCreateTimeTxt;
    /**
     * Holds the binding made in initView; onDestroy releases it, so initView must have run before
     * the activity is destroyed.
     */
    Unbinder unbinder;

    /**
     * Report under review; it stays null if the intent lacks the extra, and onBindUserInfo then
     * skips the header. The rating and note listeners change it in place.
     */
    private DailyReportReadBean                     mReadInfo;
    private static final String                     EXTRA_READ_INFO = "extra_read_info";
    /**
     * Created lazily in getPresenter; bindData and onClick read the field directly, so they rely
     * on getPresenter having been called before them.
     */
    private              DailyReportReadDetailPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_daily_report_read_detail);
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        super.getDataFromIntent(intent);
        if (intent.hasExtra(EXTRA_READ_INFO)) {
            mReadInfo = (DailyReportReadBean) intent.getSerializableExtra(EXTRA_READ_INFO);
        }
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void bindData() {
        setTitle("日报评阅");
        // Simulated header clicks toggle each of the three expandable sections from its initial
        // state.
        mTodayTotalLayout.performClickHead();
        mTodaySummaryLayout.performClickHead();
        mTodayScoreLayout.performClickHead();

        mRightTxt.setVisibility(View.VISIBLE);
        mRightTxt.setText("提交");

        // Starts at zero; onBindScoreViews, reached through loadDetailInfo below, overwrites it
        // with the stored score.
        mScoreNumTxt.setText("0");
        mCreateTimeTxt.setText(mReadInfo.getCreateTime());

        mPresenter.loadDetailInfo(mReadInfo);
        onBindUserInfo();
    }

    @Override
    public void setListener() {
        mRightTxt.setOnClickListener(this);
        mScoreBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // five stars map to a score of 100
                mScoreNumTxt.setText(((int) (v / 5 * 100)) + "");
                // The cast truncates toward zero: 3.5 stars gives 3.5 / 5 * 100 = 70, and 1 star
                // gives 20. Label and bean get the same value, so the submitted score matches what
                // is shown.
                mReadInfo.setScore((int) (v / 5 * 100));
            }
        });
        mScoreContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change copies the full current text into the bean, so the note submitted is
                // the latest content, empty included.
                mReadInfo.setScoreNote(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the right-hand title text triggers submit; other clicks are left to the base class
        // call above.
        if (R.id.forgetZhifu == v.getId()) {
            mPresenter.submitDailyReportScore(mReadInfo);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        if (null == mPresenter) {
            mPresenter = new DailyReportReadDetailPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public boolean isInputEnough() {
        // A zero rating blocks submission, while an empty note is allowed.
        if (0==mScoreBar.getRating()) {
            showToast("请完善评阅分数");
            return false;
        }
        return true;
    }

    @Override
    public void onGenerateTodayViews(List<PlanBean> todayPlans) {
        // Clearing first keeps repeated calls from stacking rows.
        mTodayContentBody.removeAllViews();
        if (!ListUtils.isEmpty(todayPlans)) {
            for (int i = 0; i < todayPlans.size(); i++) {
                PlanBean planBean = todayPlans.get(i);
                View todayView = View.inflate(this, R.layout.item_single_text, null);
                TextView contentTxt = todayView.findViewById(R.id.txt_contet);
                // Rows are numbered from 1, so the first plan reads "1、" followed by its content.
                contentTxt.setText((i + 1) + "、" + planBean.getContent());
                mTodayContentBody.addView(contentTxt);
            }
        } else {
            View todayView = View.inflate(this, R.layout.item_single_text, null);
            TextView contentTxt = todayView.findViewById(R.id.txt_contet);
            contentTxt.setText("尚未填写日报");
            mTodayContentBody.addView(contentTxt);
        }
    }

    @Override
    public void onGenerateSummaryViews(List<PlanBean> todaySummaries) {
        mTodaySummaryBody.removeAllViews();
        if (!ListUtils.isEmpty(todaySummaries)) {
            for (int i = 0; i < todaySummaries.size(); i++) {
                PlanBean planBean = todaySummaries.get(i);
                // Each summary row gets its 1-based index, and the same false flag is passed to
                // setData for every row.
                SummaryItemLayout summaryItemLayout = new SummaryItemLayout(this);
                summaryItemLayout.setData(i + 1, planBean, false);
                mTodaySummaryBody.addView(summaryItemLayout);
            }
        } else {
            View todayView = View.inflate(this, R.layout.item_single_text, null);
            TextView contentTxt = todayView.findViewById(R.id.txt_contet);
            contentTxt.setText("尚未填写总结");
            mTodaySummaryBody.addView(contentTxt);
        }
    }

    @Override
    public void onBindScoreViews(DailyReportReadBean readBean) {
        if (null != readBean) {
            // Inverse of the rating listener: a score of 70 becomes 0.7, then 3.5 stars. The float
            // divisor avoids integer division, which would give 0 for any score under 100.
            float rating = readBean.getScore() / (float) 100;
            mScoreBar.setRating(rating * 5);
            mScoreNumTxt.setText(readBean.getScore() + "");
            // If setListener has already run, these setters fire the rating and text listeners,
            // which write the same values back into mReadInfo.
            mScoreContentEdit.setText(readBean.getScoreNote());
        }
    }

    @Override
    public void onBindUserInfo() {
        if (null != mReadInfo) {
            // The avatar text is the first character of the user name, so the name must be
            // non-empty here.
            mFirstNameTxt.setText(mReadInfo.getUserName().substring(0, 1));
            mUserNameTxt.setText(mReadInfo.getUserName());
            mDepartmentTxt.setText(mReadInfo.getDepartmentName() + "  " + mReadInfo.getPositionName());
        }
    }

    @Override
    public void onShowTipDialog(String tipMsg) {
        TipDialog.createTipDialog(this, "温馨提示", tipMsg).show();
    }

    /**
     * The bean travels as a Serializable extra under EXTRA_READ_INFO, which getDataFromIntent
     * reads back.
     */
    public static void startMe(Context context, DailyReportReadBean readBean) {
        Intent intent = new Intent(context, DailyReportReadDetailActivity.class);
        intent.putExtra(EXTRA_READ_INFO, readBean);
        context.startActivity(intent);
    }
}
