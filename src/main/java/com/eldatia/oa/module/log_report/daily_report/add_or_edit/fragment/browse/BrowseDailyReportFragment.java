/*
 * Shows a saved daily report read-only. getInstance stores a DailyReportDetailBean in the
 * arguments; bindData reads it back, locks the score widgets and hands it to the presenter, which
 * parses the plan and summary JSON and calls back into onGenerateTodayViews,
 * onGenerateSummaryViews and onBindScoreViews. Each list callback clears its container before
 * filling it and falls back to a single placeholder line when the list is null or empty. The
 * presenter is created in getPresenter, which must run before bindData.
 */
package com.eldatia.oa.module.log_report.daily_report.add_or_edit.fragment.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.oa.R;
import com.eldatia.oa.module.log_report.widget.SummaryItemLayout;
import com.torsanix.model.report.daily_report.DailyReportDetailBean;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.ui.ClearEditText;
import com.torsanix.utils.ext.ListUtils;

import java.util.List;

/**
 * 浏览日报
 */

public class BrowseDailyReportFragment extends BasicFragment implements IBrowseDailyReportView {

    Unbinder unbinder;
    @BindView(R.id.layout_today_content)
    LinearLayout mTodayContentBody;
    @BindView(R.id.layout_today_content_summary)
    LinearLayout mTodaySummaryBody;
    @BindView(R.id.layout_today_score_container)
    LinearLayout mTodayScoreLayout;
    @BindView(R.id.layout_today_score)
    RelativeLayout mTodayScoreBody;
    @BindView(R.id.rating_bar_stars)
    RatingBar mScoreBar;
    @BindView(R.id.edit_score_content)
    ClearEditText mScoreContentEdit;
    @BindView(R.id.txt_score_num)
    TextView mScoreNumTxt;

    /**
     * Read from the arguments in bindData and changed by the presenter, which fills in a default
     * score and score note.
     */
    private DailyReportDetailBean mDetailBean;
    private BrowseDailyReportPresenter mPresenter;
    /**
     * Found by id in initView rather than bound, so unbind does not clear them.
     */
    private TextView summertime;
    private TextView tasktime;
    private LinearLayout taskStatus;

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_daily_report_browse, null);
        unbinder = ButterKnife.bind(this, view);
        tasktime = view.findViewById(R.id.tasktime);
        summertime = view.findViewById(R.id.summertime);
        taskStatus = view.findViewById(R.id.taskStatus);
        return view;
    }

    public static BrowseDailyReportFragment getInstance(DailyReportDetailBean mReportInfo) {
        BrowseDailyReportFragment fragment = new BrowseDailyReportFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_report_info", mReportInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindData() {
        // Without arguments nothing is loaded and every section keeps its layout contents.
        if (getArguments() != null) {
            mDetailBean = (DailyReportDetailBean) getArguments().getSerializable("bundle_report_info");
            // A disabled edit text and an indicator-only rating bar make the score section
            // display-only.
            mScoreContentEdit.setEnabled(false);
            mScoreBar.setIsIndicator(true);
            mPresenter.loadDetailInfo(mDetailBean);
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public BasePresenter getPresenter() {
        if (null == mPresenter) {
            mPresenter = new BrowseDailyReportPresenter(getActivity(), this);
        }
        return mPresenter;
    }

    @Override
    public void onGenerateTodayViews(List<PlanBean> planList) {
        mTodayContentBody.removeAllViews();
        int index = 0;
        TextView mContent;
        if (!ListUtils.isEmpty(planList)) {
            for (PlanBean task : planList) {
                View view = View.inflate(getActivity(), R.layout.item_single_text, null);
                mContent = view.findViewById(R.id.txt_contet);
                // Numbering starts at 1, so the second entry reads "2、" followed by its content.
                index = index + 1;
                mContent.setText(index + "、" + task.getContent());
                mTodayContentBody.addView(mContent);
            }
        } else {
            View view = View.inflate(getActivity(), R.layout.item_single_text, null);
            mContent = view.findViewById(R.id.txt_contet);
            mContent.setText("尚未填写日报");
            mTodayContentBody.addView(mContent);
        }
    }

    @Override
    public void onGenerateSummaryViews(List<PlanBean> planList) {
        mTodaySummaryBody.removeAllViews();
        int index = 0;
        TextView mContent;
        if (!ListUtils.isEmpty(planList)) {
            for (PlanBean task : planList) {
                SummaryItemLayout mSummaryItemLayout = new SummaryItemLayout(getActivity());
                index = index + 1;
                // Items are numbered from 1, as in onGenerateTodayViews.
                mSummaryItemLayout.setData(index, task, false);
                mTodaySummaryBody.addView(mSummaryItemLayout);
            }
        } else {
            View view = View.inflate(getActivity(), R.layout.item_single_text, null);
            mContent = view.findViewById(R.id.txt_contet);
            mContent.setText("尚未填写总结");
            mTodaySummaryBody.addView(mContent);
        }
    }

    @Override
    public void onBindScoreViews(DailyReportDetailBean mDetailBean) {
        // A score of 0, which the presenter substitutes for a missing one, leaves this section
        // untouched, including the two time fields set below.
        if (mDetailBean != null && mDetailBean.getScore() > 0) {
            mTodayScoreLayout.setVisibility(View.VISIBLE);
            // Maps a 0 to 100 score onto five stars: 80 gives 80 / 100f * 5 = 4.0; the float
            // divisor keeps integer division from truncating to 0.
            mScoreBar.setRating((mDetailBean.getScore()) / 100f * 5);
            mScoreNumTxt.setText(mDetailBean.getScore() + "");
            mScoreContentEdit.setText(mDetailBean.getScoreNote());
            tasktime.setText(mDetailBean.getCreateTime());
            summertime.setText(mDetailBean.getActualTime());
        }
    }
}
