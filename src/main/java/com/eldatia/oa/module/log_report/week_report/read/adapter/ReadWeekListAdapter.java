/*
 * Binds each weekly-report row for reading and scoring: an expandable detail area, a plan list, a
 * summary list and a score panel. A row whose score is above 0 shows it read-only, one star per 20
 * points. An unscored row gets an editable rating and note, plus submit and cancel buttons that
 * pass the bean to listeners set from outside. The score panel and buttons stay visible only when
 * the report has at least one summary item. The plan and summary adapters are kept per report id
 * and reused when the same report is bound again.
 */
package com.eldatia.oa.module.log_report.week_report.read.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.eldatia.oa.module.log_report.daily_report.DailyReportUtils;
import com.eldatia.oa.module.log_report.daily_report.read.adapter.NoSummaryAdapter;
import com.eldatia.oa.module.log_report.daily_report.read.adapter.SummaryAdapter;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.report.week_report.WeekReportReadBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadWeekListAdapter extends BaseQuickAdapter<WeekReportReadBean, BaseViewHolder> {


    private Map<String, WeekReportReadBean> mCacheMapBean = new HashMap<>();
    //缓存 当前周报计划的列表adapter
    private Map<String, BaseQuickAdapter> mCacheMap = new HashMap<>();
    //缓存 当前工作总结的列表adapter
    private Map<String, BaseQuickAdapter> mCacheMap_zj = new HashMap<>();

    /**
     * Receives the row bean after submit has written the score and note into it. It is called
     * without a null check, so it must be set before any unscored row's submit button is tapped.
     */
    private OnPyClickListener mCallBack;
    /**
     * Receives the row bean when cancel is tapped on an unscored row; like the submit listener, it
     * must be set first.
     */
    private OnQyPyClickListener mCallBackQy;


    public ReadWeekListAdapter(int layoutId, List<WeekReportReadBean> list) {
        super(layoutId, list);
    }



    public void setOnPyClickListener(OnPyClickListener listener) {
        mCallBack = listener;
    }

    public void setOnQyPyClickListener(OnQyPyClickListener listener) {
        mCallBackQy = listener;
    }

    public interface OnPyClickListener {
        void onPyClick(WeekReportReadBean mReadInfo);
    }

    public interface OnQyPyClickListener {
        void onQyPyClick(WeekReportReadBean mReadInfo);
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, WeekReportReadBean itemData) {

        WeekReportReadBean info = mCacheMapBean.get(itemData.getId());
        if (info == null) {
            mCacheMapBean.put(itemData.getId(), info);
            info = itemData;
        }

        LinearLayout contentDetail = helper.getView(R.id.content_detail);
        // Follows the bean's isOpen flag on every bind, so changing that flag and rebinding the
        // row expands or collapses it.
        contentDetail.setVisibility(info.getIsOpen() ? View.VISIBLE : View.GONE);

        final RecyclerView contentList = helper.getView(R.id.recycle_content_list);
        contentList.setLayoutManager(new LinearLayoutManager(mContext));

        final RecyclerView contentListZj = helper.getView(R.id.recycle_content_list_zj);
        contentListZj.setLayoutManager(new LinearLayoutManager(mContext));

        final RatingBar rating_bar_stars = helper.getView(R.id.rating_bar_stars);
        final TextView txt_score_num = helper.getView(R.id.txt_score_num);
        final TextView qxPy = helper.getView(R.id.qx_py);
        final TextView postPy = helper.getView(R.id.post_py);
        final TextView edit_score_content = helper.getView(R.id.edit_score_content);
        final TextView labelScoreStar = helper.getView(R.id.label_score_star);
        final RelativeLayout scoreView = helper.getView(R.id.scoreView);
        final RelativeLayout layoutTodayReportPy = helper.getView(R.id.layout_today_report_py);
        final TextView notSummaryView = helper.getView(R.id.notSummaryView);
        if (info.getScore() > 0) {
            // Stars are the score divided by 20: a score of 80 shows 4.0 stars and the text 80分.
            float score = ((float) info.getScore()) / 20;
            labelScoreStar.setVisibility(View.GONE);
            qxPy.setVisibility(View.GONE);
            postPy.setVisibility(View.GONE);
            txt_score_num.setText(info.getScore() + "分");
            // The bar is disabled before setRating, so a rating listener left on this view by an
            // earlier unscored bind sees isEnabled false and leaves the score text alone.
            rating_bar_stars.setEnabled(false);
            rating_bar_stars.setRating(score);
            edit_score_content.setText(info.getScoreNote());
            edit_score_content.setEnabled(false);
        } else {
            labelScoreStar.setVisibility(View.VISIBLE);
            qxPy.setVisibility(View.VISIBLE);
            postPy.setVisibility(View.VISIBLE);
            txt_score_num.setText("");
            // Reset to 0 before enabling; the listener ignores a rating of 0, so the score text
            // stays empty until the user rates.
            rating_bar_stars.setRating(0);
            rating_bar_stars.setEnabled(true);
            edit_score_content.setText("");
            edit_score_content.setEnabled(true);
            rating_bar_stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // This only previews the score: 3.5 stars shows 70分, and the bean is not
                    // changed until submit.
                    if (rating_bar_stars.isEnabled() && rating > 0.0f) {
                        int pf = (int) (rating * 20);
                        txt_score_num.setText(pf + "分");
                    }
                }

            });


            final WeekReportReadBean finalInfo = info;

            postPy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalInfo.setScoreNote(edit_score_content.getText().toString());
                    // The stars are converted back to points and truncated, so 4.5 stars becomes
                    // 90. The bean is changed here, before the request is sent.
                    finalInfo.setScore((int) (rating_bar_stars.getRating() * 20));
                    mCallBack.onPyClick(finalInfo);
                }
            });

            qxPy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallBackQy.onQyPyClick(finalInfo);
                }
            });
        }

        // Plan items are parsed from the bean's JSON text; empty text, or a parse that yields no
        // items, hides the plan list.
        if (!TextUtils.isEmpty(info.getPlanJson())) {
            final List<PlanBean> list = JSON.parseArray(info.getPlanJson(), PlanBean.class);
            if (!DailyReportUtils.isListEmpty(list)) {
                // Cached per report id, so a later bind reuses the adapter built from the first
                // parse even if planJson has changed since.
                NoSummaryAdapter adapter = (NoSummaryAdapter) mCacheMap.get(info.getId());
                if (adapter == null) {
                    adapter = new NoSummaryAdapter(R.layout.item_single_text, list);
                    mCacheMap.put(info.getId(), adapter);
                }
                contentList.setAdapter(adapter);
                contentList.setVisibility(View.VISIBLE);
            } else {
                contentList.setVisibility(View.GONE);
            }

        } else {
            contentList.setVisibility(View.GONE);
        }

        // This runs after the score block, so when there are no summary items it overrides the
        // button visibility set there. The score panel and review area are hidden and the notice
        // 尚未填写总结 is shown, leaving only reports with a summary open to scoring.
        if (!TextUtils.isEmpty(info.getActualJson())) {
            final List<PlanBean> list = JSON.parseArray(info.getActualJson(), PlanBean.class);
            if (!DailyReportUtils.isListEmpty(list)) {
                // Cached per report id like the plan adapter, with the same reuse on later binds.
                SummaryAdapter adapter = (SummaryAdapter) mCacheMap_zj.get(info.getId());
                if (adapter == null) {
                    adapter = new SummaryAdapter(R.layout.item_single_summary, list, false);
                    mCacheMap_zj.put(info.getId(), adapter);
                }
                contentListZj.setAdapter(adapter);
                contentListZj.setVisibility(View.VISIBLE);
                scoreView.setVisibility(View.VISIBLE);
                layoutTodayReportPy.setVisibility(View.VISIBLE);
                notSummaryView.setVisibility(View.GONE);
            } else {
                contentListZj.setVisibility(View.GONE);
                scoreView.setVisibility(View.GONE);
                layoutTodayReportPy.setVisibility(View.GONE);
                qxPy.setVisibility(View.GONE);
                postPy.setVisibility(View.GONE);
                notSummaryView.setText("尚未填写总结");
                notSummaryView.setVisibility(View.VISIBLE);
            }
        } else {
            // Same hidden state as when the summary JSON parses to no items.
            contentListZj.setVisibility(View.GONE);
            scoreView.setVisibility(View.GONE);
            layoutTodayReportPy.setVisibility(View.GONE);
            qxPy.setVisibility(View.GONE);
            postPy.setVisibility(View.GONE);
            notSummaryView.setText("尚未填写总结");
            notSummaryView.setVisibility(View.VISIBLE);
        }


    }
}
