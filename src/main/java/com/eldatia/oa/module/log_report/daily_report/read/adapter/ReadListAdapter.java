/*
 * Renders each daily report as a card with an expandable detail area, a nested list of planned
 * items, a nested list of summary items and a star-based scoring form. Plan and summary JSON
 * strings are parsed into PlanBean lists and shown through NoSummaryAdapter and SummaryAdapter,
 * whose instances are kept per report id. For an unscored report the submit button writes the
 * score and note into the bean before calling OnPyClickListener, and the cancel button calls
 * OnQyPyClickListener, so both must be set first. A report without summary items hides the whole
 * scoring area.
 */
package com.eldatia.oa.module.log_report.daily_report.read.adapter;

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
import com.torsanix.model.report.daily_report.DailyReportReadBean;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日报Adapter
 */
public class ReadListAdapter extends BaseQuickAdapter<DailyReportReadBean, BaseViewHolder> {
    private OnPyClickListener mCallBack;
    private Map<String, DailyReportReadBean> mCacheMapBean = new HashMap<>();
    /**
     * Plan-list adapters keyed by report id; the first adapter built for an id is attached again
     * on later binds of that id.
     */
    private Map<String, BaseQuickAdapter> mCacheMap = new HashMap<>();
    /**
     * The same per-id reuse for the summary-list adapters.
     */
    private Map<String, BaseQuickAdapter> mCacheMap_zj = new HashMap<>();
    private OnQyPyClickListener mCallBackQy;

    public interface OnPyClickListener {
        void onPyClick(DailyReportReadBean readBean);
    }

    public interface OnQyPyClickListener {
        void onQyPyClick(DailyReportReadBean readBean);
    }


    public void setOnPyClickListener(OnPyClickListener callback) {
        mCallBack = callback;
    }

    public void setOnQyPyClickListener(OnQyPyClickListener callback) {
        mCallBackQy = callback;
    }

    public ReadListAdapter(int layoutResId, List<DailyReportReadBean> data) {
        super(layoutResId, data);

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyReportReadBean item) {
        DailyReportReadBean finalWeekReportReadBean;

        DailyReportReadBean temp = mCacheMapBean.get(item.getId());
        if (temp == null) {
            mCacheMapBean.put(item.getId(), temp);
            temp = item;
        }


        LinearLayout content_detail = helper.getView(R.id.content_detail);
        // Visibility follows the bean's isOpen flag, so the expanded state is kept in the data
        // rather than in the reused view.
        content_detail.setVisibility(temp.getIsOpen() ? View.VISIBLE : View.GONE);


        //计划列表
        RecyclerView plan_content_btn_list = helper.getView(R.id.recycle_content_list);
        // A new vertical LinearLayoutManager is set on every bind for both nested lists.
        plan_content_btn_list.setLayoutManager(new LinearLayoutManager(mContext));

        //总结列表
        RecyclerView summary_content_btn_list = helper.getView(R.id.recycle_content_list_zj);
        summary_content_btn_list.setLayoutManager(new LinearLayoutManager(mContext));

        RatingBar rating_bar_stars = helper.getView(R.id.rating_bar_stars);
        TextView txt_score_num = helper.getView(R.id.txt_score_num);


        TextView qx_py = helper.getView(R.id.qx_py);
        TextView post_py = helper.getView(R.id.post_py);

        TextView edit_score_content = helper.getView(R.id.edit_score_content);
        TextView label_score_star = helper.getView(R.id.label_score_star);
        RelativeLayout scoreView = helper.getView(R.id.scoreView);
        RelativeLayout layout_today_report_py = helper.getView(R.id.layout_today_report_py);
        TextView notSummaryView = helper.getView(R.id.notSummaryView);
        //已评分
        if (temp.getScore() > 0) {
            // Reached only for a score above zero; scores use a 100-point scale at 20 per star, so
            // 80 shows 4.0 stars and 70 shows 3.5.
            float score = temp.getScore();
            //show score
            float ff = score / 20;
            //隐藏评分提示和按钮
            label_score_star.setVisibility(View.GONE);
            qx_py.setVisibility(View.GONE);
            post_py.setVisibility(View.GONE);
            txt_score_num.setText(temp.getScore() + "分");
            //星评不能修改
            rating_bar_stars.setEnabled(false);
            rating_bar_stars.setRating(ff);
            edit_score_content.setText(temp.getScoreNote());
            //输入不能修改
            edit_score_content.setEnabled(false);
        } else {
            //显示评分提示和按钮
            label_score_star.setVisibility(View.VISIBLE);
            qx_py.setVisibility(View.VISIBLE);
            post_py.setVisibility(View.VISIBLE);

            //未评分
            txt_score_num.setText("");
            rating_bar_stars.setRating(0);
            //星评可以修改
            rating_bar_stars.setEnabled(true);
            edit_score_content.setText("");
            //输入可以修改
            edit_score_content.setEnabled(true);


            //评分监听
            rating_bar_stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // Only the enabled bar of an unscored report updates the label, and only for
                    // ratings above zero, so a rating of 0 leaves the old text in place.
                    if (rating_bar_stars.isEnabled()) {
                        // The label value is 20 times the rating cast to int, so 3.5 stars show 70
                        // and 4.5 stars show 90.
                        if (rating > 0) {
                            //换算
                            int value = (int) (20 * rating);
                            txt_score_num.setText(value + "分");
                        }
                    }
                }
            });


            // An effectively final copy, needed because temp is reassigned and cannot be captured
            // by the listeners below.
            finalWeekReportReadBean = temp;

            post_py.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The note and the rating times 20 are written into the bean itself before the
                    // callback, so the receiver reads them from the bean; 4 stars are sent as 80.
                    finalWeekReportReadBean.setScoreNote(edit_score_content.getText().toString());
                    finalWeekReportReadBean.setScore((int) (rating_bar_stars.getRating() * 20));
                    mCallBack.onPyClick(finalWeekReportReadBean);
                }
            });


            qx_py.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCallBackQy.onQyPyClick(finalWeekReportReadBean);
                }
            });


        }


        //计划内容
        if (!TextUtils.isEmpty(temp.getPlanJson())) {
            // fastjson turns the plan string into PlanBean objects, and malformed JSON makes
            // parseArray throw.
            List<PlanBean> planJsons = JSON.parseArray(temp.getPlanJson(), PlanBean.class);

            // The plan list is shown only when DailyReportUtils.isListEmpty reports the parsed
            // list as non-empty, and is hidden otherwise.
            if (!DailyReportUtils.isListEmpty(planJsons)) {
                //获取 计划adapter
                BaseQuickAdapter adapter = mCacheMap.get(temp.getId());
                if (adapter == null) {
                    // Built from the list parsed on this bind and stored, so later binds of the
                    // same id attach the stored adapter instead of constructing a new one.
                    adapter = new NoSummaryAdapter(R.layout.item_single_text, planJsons);
                    mCacheMap.put(temp.getId(), adapter);
                }
                plan_content_btn_list.setAdapter(adapter);
                plan_content_btn_list.setVisibility(View.VISIBLE);
            } else {
                plan_content_btn_list.setVisibility(View.GONE);
            }
        } else {
            plan_content_btn_list.setVisibility(View.GONE);
        }


        //总结
        if (!TextUtils.isEmpty(temp.getActualJson())) {
            List<PlanBean> planJsons = JSON.parseArray(temp.getActualJson(), PlanBean.class);

            if (!DailyReportUtils.isListEmpty(planJsons)) {
                //获取 总结adapter
                BaseQuickAdapter adapter = mCacheMap_zj.get(temp.getId());
                if (adapter == null) {
                    // Summary rows are created with the percentage display turned on.
                    adapter = new SummaryAdapter(R.layout.item_single_summary, planJsons, true);
                    mCacheMap_zj.put(temp.getId(), adapter);
                }
                summary_content_btn_list.setAdapter(adapter);
                summary_content_btn_list.setVisibility(View.VISIBLE);

                // When summary items exist, the score block and comment area are shown, and the
                // grading buttons keep the visibility set by the score branch above.
                scoreView.setVisibility(View.VISIBLE);
                layout_today_report_py.setVisibility(View.VISIBLE);
                notSummaryView.setVisibility(View.GONE);
            } else {
                summary_content_btn_list.setVisibility(View.GONE);
                scoreView.setVisibility(View.GONE);
                layout_today_report_py.setVisibility(View.GONE);
                qx_py.setVisibility(View.GONE);
                post_py.setVisibility(View.GONE);
                notSummaryView.setText("尚未填写总结");
                notSummaryView.setVisibility(View.VISIBLE);

            }
        } else {
            // The same fallback applies when the summary JSON is null or empty.
            summary_content_btn_list.setVisibility(View.GONE);
            scoreView.setVisibility(View.GONE);
            layout_today_report_py.setVisibility(View.GONE);
            qx_py.setVisibility(View.GONE);
            post_py.setVisibility(View.GONE);
            notSummaryView.setText("尚未填写总结");
            notSummaryView.setVisibility(View.VISIBLE);
        }


    }
}
