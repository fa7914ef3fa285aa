/*
 * Binds each month-report entry into a list row that holds a collapsible detail area, a plan list,
 * a summary list and a score panel. On each bind, convert picks the bean and shows or hides the
 * detail area from its open flag. It then either shows a stored score read-only or enables rating
 * input, whose two buttons hand the bean to the registered listeners. The plan and summary JSON
 * strings are parsed into PlanBean lists and shown through nested adapters cached by bean id. When
 * there is no summary, the scoring area is hidden and a placeholder is shown instead.
 */
package com.eldatia.oa.module.log_report.month_report.read.adapter;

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

public class ReadMonthListAdapter extends BaseQuickAdapter<WeekReportReadBean, BaseViewHolder> {
    /**
     * Beans keyed by id; convert looks here first and falls back to the bound item.
     */
    private Map<String, WeekReportReadBean> mCacheMapBean;
    /**
     * Plan-list adapters keyed by bean id, so rebinding a row with the same id reuses its adapter
     * instead of building a new one.
     */
    private Map<String, BaseQuickAdapter> mCacheMap;
    /**
     * Summary-list adapters keyed by bean id, reused the same way as mCacheMap.
     */
    private Map<String, BaseQuickAdapter> mCacheMap_zj;
    /**
     * Receives the bean after the post button has written the score and note into it; it must be
     * set before that button is tapped, since the click calls it without a null check.
     */
    private OnPyClickListener mCallBack;
    /**
     * Receives the bean when the cancel button is tapped; it is also called without a null check.
     */
    private OnQyPyClickListener mCallBackQy;

    public interface OnPyClickListener {
        void onPyClick(WeekReportReadBean bean);
    }

    public interface OnQyPyClickListener {
        void onQyPyClick(WeekReportReadBean bean);
    }

    public void setOnPyClickListener(OnPyClickListener callback) {
        mCallBack = callback;
    }

    public void setOnQyPyClickListener(OnQyPyClickListener callback) {
        mCallBackQy = callback;
    }

    public ReadMonthListAdapter(int layoutResId, List<WeekReportReadBean> data) {
        super(layoutResId, data);

        mCacheMapBean = new HashMap<>();
        mCacheMap = new HashMap<>();
        mCacheMap_zj = new HashMap<>();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekReportReadBean item) {
        // When no bean is cached for this id, the bound item itself is used for the rest of the
        // bind.
        WeekReportReadBean weekReportReadBean = mCacheMapBean.get(item.getId());
        if (weekReportReadBean == null) {
            mCacheMapBean.put(item.getId(), weekReportReadBean);
            weekReportReadBean = item;
        }
        // Final copy so the click listeners below can capture the bean and write into it.
        final WeekReportReadBean finalWeekReportReadBean = weekReportReadBean;

        LinearLayout detail = helper.getView(R.id.content_detail);
        // Rows are recycled, so the detail area is set to shown or hidden on every bind according
        // to the open flag.
        detail.setVisibility(weekReportReadBean.getIsOpen() ? View.VISIBLE : View.GONE);

        RecyclerView recycleContentList = helper.getView(R.id.recycle_content_list);
        recycleContentList.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerView recycleContentListZj = helper.getView(R.id.recycle_content_list_zj);
        recycleContentListZj.setLayoutManager(new LinearLayoutManager(mContext));
        RatingBar rating_bar_stars = helper.getView(R.id.rating_bar_stars);


        TextView txt_score_num = helper.getView(R.id.txt_score_num);
        TextView qxPy = helper.getView(R.id.qx_py);
        TextView postPy = helper.getView(R.id.post_py);

        TextView edit_score_content = helper.getView(R.id.edit_score_content);
        TextView labelScoreStar = helper.getView(R.id.label_score_star);
        RelativeLayout scoreView = helper.getView(R.id.scoreView);

        RelativeLayout layoutTodayReportPy = helper.getView(R.id.layout_today_report_py);

        TextView emptyView = helper.getView(R.id.notSummaryView);

        //没有打分则显示打分控件  否则不显示打分控件 起评分数据控件
        if (weekReportReadBean.getScore() > 0) {
            // A score above zero counts as already scored. Points become stars by dividing by 20,
            // so 80 becomes 4.0 stars. The rating bar and note are disabled, making the result
            // read-only.
            float score = (float) weekReportReadBean.getScore();
            float setScore = score / 20;
            labelScoreStar.setVisibility(View.GONE);
            qxPy.setVisibility(View.GONE);
            postPy.setVisibility(View.GONE);
            txt_score_num.setText(weekReportReadBean.getScore() + "分");
            rating_bar_stars.setEnabled(false);
            rating_bar_stars.setRating(setScore);
            edit_score_content.setText(weekReportReadBean.getScoreNote());
            edit_score_content.setEnabled(false);
        } else {
            // Unscored: clear values a recycled row may still hold, then enable input.
            labelScoreStar.setVisibility(View.VISIBLE);
            qxPy.setVisibility(View.VISIBLE);
            postPy.setVisibility(View.VISIBLE);
            txt_score_num.setText("");
            rating_bar_stars.setRating(0);
            rating_bar_stars.setEnabled(true);
            edit_score_content.setText("");
            edit_score_content.setEnabled(true);
            rating_bar_stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    // Stars convert back to points by multiplying by 20, so 3.5 stars shows 70. A
                    // change to zero leaves the previous text in place.
                    if (rating_bar_stars.isEnabled()) {
                        if (v > 0) {
                            int scoreNum = (int) (v * 20);
                            txt_score_num.setText(scoreNum + "分");
                        }
                    }
                }
            });
            postPy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Note and score are written into the bean itself before the callback runs;
                    // the score is truncated to an int, so 4 stars stores 80.
                    finalWeekReportReadBean.setScoreNote(edit_score_content.getText().toString());
                    finalWeekReportReadBean.setScore((int) (rating_bar_stars.getRating() * 20));
                    mCallBack.onPyClick(finalWeekReportReadBean);
                }
            });

            qxPy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 取消评论  告知上级有修改
                    mCallBackQy.onQyPyClick(finalWeekReportReadBean);
                }
            });
        }

        // The plan list is shown only when planJson is non-empty and parses to a non-empty list;
        // otherwise it is hidden.
        String planStr = weekReportReadBean.getPlanJson();
        if (!TextUtils.isEmpty(planStr)) {
            List<PlanBean> data = JSON.parseArray(planStr, PlanBean.class);
            if (!DailyReportUtils.isListEmpty(data)) {
                // Once cached, an adapter keeps the list it was built with; the list parsed on
                // later binds of the same id is not passed to it.
                NoSummaryAdapter cacheAdapter = (NoSummaryAdapter) mCacheMap.get(weekReportReadBean.getId());
                if (cacheAdapter == null) {
                    cacheAdapter = new NoSummaryAdapter(R.layout.item_single_text, data);
                    mCacheMap.put(weekReportReadBean.getId(), cacheAdapter);
                }
                recycleContentList.setAdapter(cacheAdapter);
                recycleContentList.setVisibility(View.VISIBLE);
            } else {
                recycleContentList.setVisibility(View.GONE);
            }
        } else {
            recycleContentList.setVisibility(View.GONE);
        }


        // Whether a summary exists also decides whether the score panel, comment area and buttons
        // appear.
        String summaryStr = weekReportReadBean.getActualJson();
        if (!TextUtils.isEmpty(summaryStr)) {
            List<PlanBean> dataZj = JSON.parseArray(summaryStr, PlanBean.class);
            if (!DailyReportUtils.isListEmpty(dataZj)) {
                SummaryAdapter cacheAdapter = (SummaryAdapter) mCacheMap_zj.get(weekReportReadBean.getId());
                if (cacheAdapter == null) {
                    cacheAdapter = new SummaryAdapter(R.layout.item_single_summary, dataZj, false);
                    mCacheMap_zj.put(weekReportReadBean.getId(), cacheAdapter);
                }
                recycleContentListZj.setAdapter(cacheAdapter);
                recycleContentListZj.setVisibility(View.VISIBLE);
                // With a summary, the score panel and comment area are shown and the placeholder
                // is hidden.
                scoreView.setVisibility(View.VISIBLE);
                layoutTodayReportPy.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                // Without a summary, the score panel, comment area and both buttons are hidden and
                // a placeholder text is shown. This runs after the score branch, so it overrides
                // the button visibility set there.
                recycleContentListZj.setVisibility(View.GONE);
                scoreView.setVisibility(View.GONE);
                layoutTodayReportPy.setVisibility(View.GONE);
                qxPy.setVisibility(View.GONE);
                postPy.setVisibility(View.GONE);
                emptyView.setText("尚未填写总结");
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            recycleContentListZj.setVisibility(View.GONE);
            scoreView.setVisibility(View.GONE);
            layoutTodayReportPy.setVisibility(View.GONE);
            qxPy.setVisibility(View.GONE);
            postPy.setVisibility(View.GONE);
            emptyView.setText("尚未填写总结");
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
