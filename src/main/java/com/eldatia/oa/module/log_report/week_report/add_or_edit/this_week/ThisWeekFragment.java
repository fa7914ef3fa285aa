/*
 * Edit page for the week's plan rows, without a note field or attachments. bindData passes the
 * serialized detail bean to the presenter, which calls back onGenerateItem to draw one editable
 * row per PlanBean. Row edits write straight into beans held by the presenter. Add and delete go
 * through the presenter, which then redraws the full list. bindData uses mPresenter, so
 * getPresenter must have run before it.
 */
package com.eldatia.oa.module.log_report.week_report.add_or_edit.this_week;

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

public class ThisWeekFragment extends BasicFragment implements IThisWeekView {

    private static final String EXTRA_WEEK_BEAN = "extra_week_bean";
    private LinearLayout mContentLayout;
    private TextView mAppendBtn;

    private ThisWeekPresenter mPresenter;

    public static ThisWeekFragment getInstance(WeekReportDetailBean mWeekReportBean) {
        ThisWeekFragment fragment = new ThisWeekFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_WEEK_BEAN, mWeekReportBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView() {
        // Inflates a different layout from the summary page, with no attachment or note views.
        View view = View.inflate(getActivity(), R.layout.fragment_week_content, null);
        mContentLayout = (LinearLayout) view.findViewById(R.id.layout_body_content);
        mAppendBtn = (TextView) view.findViewById(R.id.btn_add_item);

        return view;
    }

    @Override
    public void bindData() {
        Bundle arguments = getArguments();
        // Without arguments the presenter never loads, so its planList stays unset.
        if (arguments != null) {
            mPresenter.loadWeekReportInfo((WeekReportDetailBean) arguments.getSerializable(EXTRA_WEEK_BEAN));
        }
    }

    @Override
    public void setListener() {
        mAppendBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add_item:
                mPresenter.appendItem();
                break;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // Created lazily, so every later call returns the same presenter instance.
        if (mPresenter == null) mPresenter = new ThisWeekPresenter(getActivity(), this);
        return mPresenter;
    }

    @Override
    public void onGenerateItem(List<PlanBean> list) {
        // Each call clears and rebuilds every row, renumbering them after an add or a delete.
        mContentLayout.removeAllViews();
        List<PlanBean> children = list;
        for (int i = 0; i < children.size(); i++) {
            final PlanBean planBean = children.get(i);
            // The captured index stays valid because every change redraws the whole list.
            final int index = i;
            EditItemLayout itemLayout = new EditItemLayout(getActivity());
            EditItemLayout layout = itemLayout.setItemData(i, planBean.getContent(), EditItemLayout.Mode.edit);
            layout.setOnEditListener(new EditItemLayout.OnEditListener() {
                @Override
                public void onEditChange(String s) {
                    // Writes into the presenter's own PlanBean, so collected params reflect the
                    // typed text.
                    planBean.setContent(s);
                }
            }).setOnDeleteListener(new EditItemLayout.OnDeleteListener() {
                @Override
                public void onClickDelete() {
                    mPresenter.deleteItem(index);
                }
            });
            mContentLayout.addView(itemLayout);
        }
    }

    @Override
    public Map<String, Object> collectParams() {

        // Returns null when the content is empty; the presenter has already shown a toast.
        return mPresenter.collectParams();
    }
}
