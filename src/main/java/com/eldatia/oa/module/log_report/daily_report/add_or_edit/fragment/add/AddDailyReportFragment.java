/*
 * Builds the editable form for a new daily report: the presenter owns a list of PlanBean entries,
 * and this fragment draws one EditItemLayout row per entry in mContentLayout. bindData asks the
 * presenter for three blank entries, the add button appends one row, and a row's delete button
 * makes the presenter remove the entry and call back to redraw every row. Typing writes straight
 * into the PlanBean held by the presenter's list, so collectParams serializes that list without
 * reading the rows back.
 */
package com.eldatia.oa.module.log_report.daily_report.add_or_edit.fragment.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.oa.R;
import com.eldatia.oa.module.log_report.daily_report.DailyReportUtils;
import com.eldatia.oa.module.log_report.widget.EditItemLayout;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增日报
 */

public class AddDailyReportFragment extends BasicFragment implements IAddDailyReportView {

    /**
     * Created only in getPresenter; bindData, onClick and the row callbacks all dereference it, so
     * getPresenter must have run first.
     */
    private AddDailyReportPresenter mPresenter;

    @BindView(R.id.btn_add_daily_item)
    Button mAddDailyBtn;
    @BindView(R.id.layout_body_content)
    LinearLayout mContentLayout;
    Unbinder unbinder;

    public static AddDailyReportFragment getInstance() {
        AddDailyReportFragment fragment = new AddDailyReportFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_add_daily_report, null);
        // Kept so onDestroyView can release the two bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData() {
        mPresenter.initDailyReportList();
    }

    @Override
    public void setListener() {
        mAddDailyBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_add_daily_item) {
            mPresenter.appendDailyReportItem();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public BasePresenter getPresenter() {
        if (null == mPresenter) {
            mPresenter = new AddDailyReportPresenter(getActivity(), this);
        }
        return mPresenter;
    }

    @Override
    public void onGenerateInitViewList(List<PlanBean> planList) {
        // Clearing first lets the presenter redraw after a delete without duplicating rows; rows
        // are renumbered from list positions, so deleting row 1 of 3 leaves rows 0 and 1.
        mContentLayout.removeAllViews();
        for (int i = 0; i < planList.size(); i++) {
            onAddReport(i, planList.get(i));
        }
    }

    @Override
    public void onAddReport(final int num, final PlanBean planBean) {
        EditItemLayout mEditItemLayout = new EditItemLayout(getActivity());
        mEditItemLayout
                .setItemData(num, planBean.getContent(), EditItemLayout.Mode.edit)
                .setOnEditListener(new EditItemLayout.OnEditListener() {
                    @Override
                    public void onEditChange(String content) {
                        // Writes into the same PlanBean object the presenter holds, so getPlanList
                        // sees the edit with no extra sync.
                        planBean.setContent(content);
                    }
                })
                .setOnDeleteListener(new EditItemLayout.OnDeleteListener() {
                    @Override
                    public void onClickDelete() {
                        // num stays equal to the entry's list index because every delete redraws
                        // all rows with fresh numbers, and appending never shifts existing
                        // indexes.
                        mPresenter.deleteItem(num);
                    }
                });
        mContentLayout.addView(mEditItemLayout);
    }

    @Override
    public Map<String, Object> collectParams() {
        List<PlanBean> planList = mPresenter.getPlanList();
        // Only an empty list blocks submission; blank entry text is not checked here, and null
        // tells the caller to stop.
        if (DailyReportUtils.isListEmpty(planList)) {
            showToast("请至少填写一项记录");
            return null;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("theme", "");
        param.put("planJson", JSON.toJSONString(planList));
        param.put("planNote", "");
        param.put("actualJson", JSON.toJSONString(addContent(planList.size())));
        param.put("actualNote", "");
        param.put("dailyType", 0);
        return param;
    }

    /**
     * Builds size placeholder entries, each with empty content, planAdd true and progress 0; for
     * size 3 the JSON becomes an array of three such objects.
     */
    private List<Map<String, Object>> addContent(int size) {
        List<Map<String, Object>> mapList = new ArrayList<>();
        Map<String, Object> map = null;
        for (int i = 0; i < size; i++) {
            map = new HashMap<>();
            map.put("content", "");
            map.put("planAdd", true);
            map.put("progress", 0);
            mapList.add(map);
        }
        return mapList;
    }
}
