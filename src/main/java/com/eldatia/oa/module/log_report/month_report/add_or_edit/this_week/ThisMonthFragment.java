/*
 * Edits the second pager page, a list of editable plan rows with no note or attachments. bindData
 * passes the argument bean to ThisMonthPresenter, which owns the rows and calls back
 * onGenerateItem to rebuild them after each load, append or delete. Edits go straight into the
 * presenter's PlanBean objects, so collectParams just asks the presenter to serialize them.
 */
package com.eldatia.oa.module.log_report.month_report.add_or_edit.this_week;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.oa.R;
import com.eldatia.oa.module.log_report.widget.EditItemLayout;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.report.week_report.WeekReportDetailBean;

import java.util.List;
import java.util.Map;

/**
 * 下月计划内容
 */

public class ThisMonthFragment extends BasicFragment implements IThisMonthView {
    private static final String EXTRA_MONTH_BEAN = "extra_month_bean";
    private ThisMonthPresenter mPresenter;
    private TextView mAppendBtn;
    private LinearLayout mContentLayout;

    /**
     * The bean travels as a serializable argument under the same key that bindData reads.
     */
    public static ThisMonthFragment getInstance(WeekReportDetailBean reportBean) {
        ThisMonthFragment fragment = new ThisMonthFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_MONTH_BEAN, reportBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_week_content, null);
        mContentLayout = (LinearLayout) view.findViewById(R.id.layout_body_content);
        mAppendBtn = (TextView) view.findViewById(R.id.btn_add_item);
        return view;
    }

    @Override
    public void bindData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // mPresenter is assigned only in getPresenter, so that method must have run first;
            // without arguments no rows are drawn.
            mPresenter.loadWeekReportInfo((WeekReportDetailBean) bundle.getSerializable(EXTRA_MONTH_BEAN));
        }
    }

    @Override
    public void setListener() {
        mAppendBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_add_item) {
            mPresenter.appendItem();//新增一项下月计划工作
        }
    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new ThisMonthPresenter(getActivity(), this);
        }
        return mPresenter;
    }

    /**
     * 生成工作计划的条目布局。
     */
    @Override
    public void onGenerateItem(List<PlanBean> planList) {
        // The whole list is redrawn on every change, so existing rows are cleared first to avoid
        // duplicates.
        mContentLayout.removeAllViews();
        for (int i = 0; i < planList.size(); i++) {
            final PlanBean planBean = planList.get(i);
            // The index stays correct because each deletion redraws and renumbers all rows.
            final int index = i;
            EditItemLayout itemLayout = new EditItemLayout(getActivity());
            itemLayout.setItemData(i, planBean.getContent(),EditItemLayout.Mode.edit)
                    .setOnEditListener(new EditItemLayout.OnEditListener() {
                        @Override
                        public void onEditChange(String content) {
                            // Edits land in the presenter's list object, which collectParams
                            // serializes.
                            planBean.setContent(content);
                        }
                    })
                    .setOnDeleteListener(new EditItemLayout.OnDeleteListener() {
                @Override
                public void onClickDelete() {
                    mPresenter.deleteItem(index);//删除一项下月计划工作
                }
            });
            mContentLayout.addView(itemLayout);
        }

    }

    @Override
    public Map<String, Object> collectParams() {
        // Null when the presenter finds the plan rows empty and has shown a toast.
        return mPresenter.collectParams();
    }
}
