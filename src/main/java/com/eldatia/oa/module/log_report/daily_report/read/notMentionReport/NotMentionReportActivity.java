/*
 * Shows a paged list of staff who have not submitted a report for a chosen day or month, with
 * filters for date, week and staff, and lets the user post an evaluation for a row. The activity
 * holds only view state. NotMentionReportPresenter keeps the query state (date, type, page, user
 * filter) and answers through NotMentionReportView. Refresh and load-more gestures go to
 * presenter.refresh and presenter.loadMore, and each page comes back through onBindReadList, which
 * appends to mReadList. An EventBus event tagged "valuation" is turned into postComments, and
 * evaluationCallback then writes the text into the matching row.
 */
package com.eldatia.oa.module.log_report.daily_report.read.notMentionReport;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.choose_user.ChooseUserActivity;
import com.eldatia.oa.module.choose_user.ChooseUtils;
import com.eldatia.oa.module.log_report.daily_report.read.adapter.NotMentionReportAdapter;
import com.eldatia.oa.module.log_report.dialog.ChooseDateDialog;
import com.eldatia.oa.module.log_report.dialog.ChooseWeekDialog;
import com.eldatia.oa.module.log_report.dialog.WriteCommentsDialog;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.dept.StaffInfo;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.model.report.daily_report.DailyReportReadBean;
import com.torsanix.model.report.daily_report.NotMentionReportBean;
import com.torsanix.utils.DateUtils;
import com.torsanix.utils.ext.ListUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 日报-->阅读日报-->未提报人员
 */

public class NotMentionReportActivity extends BasicActivity implements NotMentionReportView,
        OnRefreshListener, OnLoadMoreListener, NotMentionReportAdapter.ActionListener, ChooseWeekDialog.ActionListener {

    /**
     * Created anew for each tapped row in onClickAction; upDateList dismisses the one opened last.
     */
    private Dialog writeCommentsDialog;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Rebuilt on every onShowChooseStatusDialog call, so it always shows the current
     * mweekReportBeanList.
     */
    private ChooseWeekDialog mChooseWeekDialog;
    /**
     * Built lazily once, so the day column it hides on creation stays hidden for the activity's
     * lifetime.
     */
    private ChooseDateDialog mChooseDateDialog;
    private LinearLayout mChooseLayout;
    private TextView mChooseTxt;
    private TextView txt_choose_department;
    private LinearLayout layout_empty_report;
    private LinearLayout layout_choose_week;
    private TextView txt_choose_week;
    /**
     * Stays null until onUpdateWeekDate has run; its first entry sets the initial week label.
     */
    private List<DailyReportBean.DataDic.DailyBean> mweekReportBeanList;

    private NotMentionReportPresenter mPresenter;
    private NotMentionReportAdapter mAdapter;
    /**
     * The same list object is handed to the adapter, so appending here and calling setNewData
     * redraws the rows.
     */
    private List<NotMentionReportBean> mReadList = new ArrayList<>();

    /**
     * Read from the "type" extra with default 0. Type 0 shows and queries a full day; any other
     * value hides the day picker, and the presenter queries by month.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers on EventBus here so upDateList receives "valuation" events; onDestroy
        // unregisters to stop delivery after the screen is gone.
        setContent(R.layout.activity_read_daily_report_notmention);
        //注册
        EventBus.getDefault().register(this);
    }

    //提交评价
    @Subscriber(tag = "valuation")
    public void upDateList(Map map) {

        writeCommentsDialog.dismiss();

        // Dates the evaluation with the presenter's current query date and this screen's type.
        // userId and content are read from the event map by key.
        mPresenter.postComments(true, map.get("userId").toString(), mPresenter.mCurrentDate, (map.get("content").toString()), type);

    }

    //反注册
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        mChooseLayout = (LinearLayout) findViewById(R.id.layout_choose_date);
        mChooseTxt = (TextView) findViewById(R.id.txt_choose_date);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_daily_read);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_daily_read);
        txt_choose_department = (TextView) findViewById(R.id.txt_choose_department);
        layout_empty_report = (LinearLayout) findViewById(R.id.layout_empty_report);
        layout_choose_week = (LinearLayout) findViewById(R.id.layout_choose_week);
        // This listener is set in initView; the other clicks are set in setListener. All of them
        // are routed through onClick.
        layout_choose_week.setOnClickListener(this);
        txt_choose_week = (TextView) findViewById(R.id.txt_choose_week);
    }

    @Override
    public void bindData() {
        setTitle("未提报人员");
        Intent startIntent = getIntent();
        if (startIntent != null) {
            // type must be set before initData below, because the first query and the date label
            // depend on it.
            type = startIntent.getIntExtra("type", 0);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NotMentionReportAdapter(R.layout.item_read_list_notmention_report, mReadList, this);
        mAdapter.setActionListener(this);
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        // Triggers the first page load with this screen's type and an empty user filter.
        mPresenter.initData(type);
    }

    @Override
    public void setListener() {
        mChooseLayout.setOnClickListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        txt_choose_department.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_choose_date:
                onShowChooseDateDialog();
                break;
            case R.id.txt_choose_department:
                ChooseUserActivity.chooseUser(this);
                break;
            case R.id.layout_choose_week:
                onShowChooseStatusDialog();
                break;
        }

    }

    @Override
    public BasePresenter getPresenter() {
        // Created on the first call and reused afterwards, so every caller shares one presenter
        // and its query state.
        if (mPresenter == null) {
            mPresenter = new NotMentionReportPresenter(this, this);
        }
        return mPresenter;
    }

    /**
     * The type extra set here is read back in bindData.
     */
    public static void startMe(Context context, int type) {
        Intent intent = new Intent(context, NotMentionReportActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onUpdateDate(String date) {
        // Type 0 shows the full day. Type 2 shows only the month number, e.g. March has
        // Calendar.MONTH 2 and is shown as "3月". Any other type leaves the label unchanged.
        if (type == 0) {

            mChooseTxt.setText(DateUtils.formatMonthDate(java.sql.Date.valueOf(date)));
        } else if (type == 2) {
            Calendar ca = DateUtils.parse2calendar("yyyy-MM", date);
            int month = ca.get(Calendar.MONTH) + 1;
            mChooseTxt.setText(month + "月");
        }
    }

    @Override
    public void onShowChooseDateDialog() {
        if (mChooseDateDialog == null) {

            mChooseDateDialog = new ChooseDateDialog(this);
            // The day column is hidden for any non-zero type, matching the presenter's month-level
            // query.
            if (type != 0) {
                mChooseDateDialog.hideDay();
            }
            mChooseDateDialog.setOnDataSetChangeListener(new ChooseDateDialog.OnDateSetListener() {
                @Override
                public void onDateSet(String date, long dateMillis) {
                    // Only the millisecond value is passed on; the presenter formats it as
                    // yyyy-MM-dd and reloads from the first page.
                    mPresenter.changeDate(dateMillis, type);
                }
            });
        }
        mChooseDateDialog.show();
    }


    public void onShowChooseStatusDialog() {
        // The week list is passed as it stands, so it is null if no weeks have been supplied yet.
        mChooseWeekDialog = new ChooseWeekDialog(this, mweekReportBeanList, 1);
        mChooseWeekDialog.setActionListener(this);
        mChooseWeekDialog.show();
    }


    @Override
    public void onLoadFailed() {
        // Both spinners are stopped so neither keeps showing, and the adapter's load-more state is
        // marked failed.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (mAdapter != null)
            mAdapter.loadMoreFail();
    }


    @Override
    public void onBindReadList(boolean needClear, List<NotMentionReportBean> list) {
        // The list is made visible and the no-more flag is reset first; the checks below then
        // decide the final state.
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        layout_empty_report.setVisibility(View.GONE);
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setNoMoreData(false);
        mAdapter.loadMoreComplete();
        if (needClear) {
            // A new list replaces the old rows, and the adapter is pointed at it, so the addAll
            // below fills what is shown.
            mReadList = new ArrayList<>();
            mAdapter.setNewData(mReadList);
        }

        if (!ListUtils.isEmpty(list)) {
            mReadList.addAll(list);
            mAdapter.setNewData(mReadList);
        }
        // 20 matches the presenter's PAGE_SIZE. A page of 7 rows ends paging, while a full page of
        // 20 keeps it on, so an exactly full last page costs one more request that returns 0 rows.
        if (list.size() < 20) {//如果一页的数据不足20
            mAdapter.loadMoreEnd();
            mSmartRefreshLayout.setNoMoreData(true);
        }
        // Shows the empty layout only when no rows have been collected across all pages.
        if (mReadList.size() <= 0) {
            layout_empty_report.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void evaluationCallback(boolean isSuccess, String userId, String content) {
        if (isSuccess) {
            // Only the first row with this userId is updated.
            for (int i = 0; i < mReadList.size(); i++) {
                if (userId.equals(mReadList.get(i).getUserId())) {
                    mReadList.get(i).setEvaluation(content);
                    break;
                }
            }
            mAdapter.setNewData(mReadList);
            showToast("评价成功");
        } else {
            showToast("评价失败");
        }
    }


    @Override
    public void onUpdateWeekDate(List<DailyReportBean.DataDic.DailyBean> list) {
        this.mweekReportBeanList = list;

        // Uses the first week in the list, so the list must not be empty. Formatting with "dd"
        // keeps only the day of month, so a week from day 01 to day 07 shows "01-07".
        String startData = list.get(0).getDate();
        String stopDate = list.get(0).getEndDate();
        String startTime = DateUtils.formatMonthDateWithType(java.sql.Date.valueOf(startData), "dd");
        String stopTime = DateUtils.formatMonthDateWithType(java.sql.Date.valueOf(stopDate), "dd");
        txt_choose_week.setText(startTime + "-" + stopTime);
    }


    /**
     * Left empty; this screen does not use this callback.
     */
    @Override
    public void onSuccessCallback(DailyReportReadBean readBean) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-enables the adapter's load-more, which loadMoreEnd may have turned off, before the
        // presenter resets to page 0.
        mAdapter.setEnableLoadMore(true);
        mPresenter.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Loads the next page only while the adapter still allows load-more, which stops after
        // loadMoreEnd.
        if (mAdapter.isLoadMoreEnable()) {
            mPresenter.loadMore();
        }
    }

    @Override
    public void onClickAction(NotMentionReportBean bean) {
        // Builds a dialog bound to the tapped row; a "valuation" event then reaches upDateList.
        writeCommentsDialog = new WriteCommentsDialog(this, bean);
        writeCommentsDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择人员返回的结果码
        if (resultCode == ChooseUtils.RESULT_CODE) {
            // Only ChooseUtils.RESULT_CODE from the user chooser is handled, whatever the request code.
            // The extra is a JSON array of StaffInfo.
            if (data != null && data.hasExtra("user_id_list")) {
                // Keeps only the ids of the chosen staff. An empty selection leaves the current
                // filter as it is.
                List<StaffInfo> resultData = JSON.parseArray(data.getStringExtra("user_id_list"), StaffInfo.class);
                List<String> users = new ArrayList<>();
                for (int i = 0; i < resultData.size(); i++) {
                    users.add(resultData.get(i).getId());
                }
                if (!ListUtils.isEmpty(users)) {
                    mPresenter.filterUserList(users);
                }
            }
        }
    }

    @Override
    public void onClickAction(DailyReportBean.DataDic.DailyBean bean) {
        // Acts only if the week dialog has been opened. It updates the label as onUpdateWeekDate
        // does, then reloads with the chosen range.
        if (mChooseWeekDialog != null) {
            mChooseWeekDialog.dismiss();
            //日期回调
            String startData = bean.getDate();
            String stopDate = bean.getEndDate();
            String startTime = DateUtils.formatMonthDateWithType(java.sql.Date.valueOf(startData), "dd");
            String stopTime = DateUtils.formatMonthDateWithType(java.sql.Date.valueOf(stopDate), "dd");
            txt_choose_week.setText(startTime + "-" + stopTime);
            mPresenter.changeWeekDate(startData,stopDate);
        }
    }
}
