/*
 * Lists the staff who have not submitted a report for a chosen week or month, with
 * pull-to-refresh, paging, a staff filter and a way to write a comment for each person. bindData
 * sets up the adapter and asks NotMentionReportPresenter to load. The presenter answers through
 * onUpdateWeekDate, onBindReadList, onLoadFailed and evaluationCallback, and the user's choices
 * from the date dialog, the week dialog and ChooseUserActivity are passed back to it. Comments
 * typed in WriteCommentsDialog come back as an EventBus event tagged "valuation", which upDateList
 * hands to the presenter along with the presenter's current start time.
 */
package com.eldatia.oa.module.log_report.week_report.read.notMentionReport;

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

public class NotMentionReportActivity extends BasicActivity implements NotMentionReportView, OnRefreshListener, OnLoadMoreListener, NotMentionReportAdapter.ActionListener, ChooseWeekDialog.ActionListener {

    private NotMentionReportPresenter mPresenter;
    private LinearLayout mChooseLayout;
    private SmartRefreshLayout mSmartRefreshLayout;
    private TextView mChooseTxt, txt_choose_department;
    /**
     * Backing list shared with the adapter; a refresh swaps in a new list, and later pages are
     * appended to it.
     */
    private List<NotMentionReportBean> mReadList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private NotMentionReportAdapter mAdapter;
    private ChooseDateDialog mChooseDateDialog;

    private LinearLayout layout_empty_report, layout_choose_week;
    private ChooseWeekDialog mChooseWeekDialog;
    /**
     * Weeks last reported by the presenter; the week dialog is built from this list and it is null
     * until onUpdateWeekDate has run.
     */
    private List<DailyReportBean.DataDic.DailyBean> mweekReportBeanList;
    private TextView txt_choose_week;
    /**
     * Holds the most recently opened comment dialog so that upDateList can dismiss it once the
     * event arrives.
     */
    private Dialog writeCommentsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_read_daily_report_notmention);
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    /**
     * Expects the map to carry "userId" and "content" entries, and dismisses writeCommentsDialog,
     * so a comment dialog must have been opened through onClickAction first.
     */
    @Subscriber(tag = "valuation")
    public void upDateList(Map map){
        writeCommentsDialog.dismiss();
        // The comment is filed against the presenter's current start time, which is the week or
        // month now on screen.
        String  datetime = mPresenter.startTime;
        mPresenter.postComments(true,map.get("userId").toString(),datetime,map.get("content").toString()
                ,1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册订阅者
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

        //周选择的方式
        layout_choose_week = (LinearLayout) findViewById(R.id.layout_choose_week);
        // This click listener is attached here instead of in setListener; onClick routes it to the
        // week dialog.
        layout_choose_week.setOnClickListener(this);

        txt_choose_week = (TextView) findViewById(R.id.txt_choose_week);
    }

    @Override
    public void bindData() {
        setTitle("未提报人员");
        layout_choose_week.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts out on mReadList, so rows appended to that list show once setNewData
        // is called.
        mAdapter = new NotMentionReportAdapter(R.layout.item_read_list_notmention_report, mReadList, this);
        mAdapter.setActionListener(this);
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.initData();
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
                //选择周的方式来展示
                onShowChooseStatusDialog();
                break;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        if (null == mPresenter) {
            mPresenter = new NotMentionReportPresenter(this, this);
        }
        return mPresenter;
    }

    public static void startMe(Context mContext) {
        Intent intent = new Intent(mContext, NotMentionReportActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public void onUpdateDate(String date) {
        // The date arrives as "yyyy-MM"; Calendar.MONTH counts from zero, so a month index of 2 is
        // shown as 3月.
        Calendar calendar = DateUtils.parse2calendar("yyyy-MM", date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        mChooseTxt.setText((year + "年" + month + "月"));
    }

    @Override
    public void onShowChooseDateDialog() {
        // Built once and reused; hideDay leaves only the year and month to pick, and each pick
        // goes straight to the presenter.
        if (null == mChooseDateDialog) {
            mChooseDateDialog = new ChooseDateDialog(this);
            mChooseDateDialog.hideDay();
            mChooseDateDialog.setOnDataSetChangeListener(new ChooseDateDialog.OnDateSetListener() {
                @Override
                public void onDateSet(String date, long timestamp) {
                    mPresenter.changeDate(date);
                }
            });
        }
        mChooseDateDialog.show();
    }

    public void onShowChooseStatusDialog() {
        // A new dialog is built on every click so that it always lists the weeks from the latest
        // onUpdateWeekDate.
        mChooseWeekDialog = new ChooseWeekDialog(this, mweekReportBeanList, 1);
        mChooseWeekDialog.setActionListener(this);
        mChooseWeekDialog.show();
    }

    @Override
    public void onLoadFailed() {
        // Both indicators are stopped because a failure can come from either a refresh or a
        // load-more; mAdapter is only created in bindData, hence the null check.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (null != mAdapter) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onBindReadList(boolean isRefresh, List<NotMentionReportBean> readDailyList) {

        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        layout_empty_report.setVisibility(View.GONE);

        // The no-more-data flag is cleared first and only set again below when this page is short.
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setNoMoreData(false);
        mAdapter.loadMoreComplete();
        if (isRefresh) {
            // A refresh replaces the list object, so rows from earlier pages are dropped rather
            // than mixed with the new ones.
            mReadList = new ArrayList<>();
            mAdapter.setNewData(mReadList);
        }
        if (!ListUtils.isEmpty(readDailyList)) {
            mReadList.addAll(readDailyList);
            mAdapter.setNewData(mReadList);
        }
        // A page holding fewer than 20 rows is taken as the last one: 20 rows leave paging open,
        // while 7 rows end it in both the adapter and the refresh layout.
        if (readDailyList.size() < 20) {
            mAdapter.loadMoreEnd();
            mSmartRefreshLayout.setNoMoreData(true);
        }
        // Only when nothing has been loaded at all is the list hidden and the empty layout shown
        // instead.
        if (mReadList.size() <= 0) {
            layout_empty_report.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void evaluationCallback(boolean isSuccess, String userId, String comments) {

        if (isSuccess) {
            // Only the first row whose user id matches gets the new comment; resetting the data
            // then redraws the list.
            for (int i = 0; i < mReadList.size(); i++) {
                if (userId.equals(mReadList.get(i).getUserId())) {
                    mReadList.get(i).setEvaluation(comments);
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
    public void onUpdateWeekDate(List<DailyReportBean.DataDic.DailyBean> data, String startTime, String endTime) {
        // Keeps the weeks for the week dialog. Both times must be in the yyyy-[m]m-[d]d form that
        // java.sql.Date.valueOf accepts, or it throws IllegalArgumentException.
        mweekReportBeanList = data;
        String start = DateUtils.formatMonthDateWithType(Date.valueOf(startTime), "dd");
        String end = DateUtils.formatMonthDateWithType(Date.valueOf(endTime), "dd");
        txt_choose_week.setText(start + "-" + end);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is enabled again here, because onLoadMore checks the adapter's flag before it
        // asks for another page.
        mAdapter.setEnableLoadMore(true);
        mPresenter.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (mAdapter.isLoadMoreEnable()) {
            mPresenter.loadMore();
        }
    }

    @Override
    public void onClickAction(NotMentionReportBean bean) {
        //点击评价按钮的回调
        writeCommentsDialog = new WriteCommentsDialog(this, bean);
        writeCommentsDialog.show();
    }

    @Override
    public void onSuccessCallback(DailyReportReadBean bean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of ChooseUserActivity, whose "user_id_list" extra is a JSON array of
        // StaffInfo; only the ids are passed on, and an empty choice leaves the filter as it is.
        if (resultCode == ChooseUtils.RESULT_CODE) {
            if (null != data && data.hasExtra("user_id_list")) {
                List<StaffInfo> staffInfos = JSON.parseArray(data.getStringExtra("user_id_list"), StaffInfo.class);
                ArrayList<String> userList = new ArrayList<>();
                for (int i = 0; i < staffInfos.size(); i++) {
                    userList.add(staffInfos.get(i).getId());
                }
                if (!ListUtils.isEmpty(userList)) {
                    mPresenter.filterUserList(userList);
                }
            }
        }
    }

    /**
     * Only acts while a week dialog exists; it updates the label in the same way as
     * onUpdateWeekDate, then passes the raw start and end strings to the presenter.
     */
    @Override
    public void onClickAction(DailyReportBean.DataDic.DailyBean bean) {
        //选择周的查询数据
        if (mChooseWeekDialog != null) {
            mChooseWeekDialog.dismiss();
            String startTime = bean.getDate();
            String endTime = bean.getEndDate();

            String start = DateUtils.formatMonthDateWithType(Date.valueOf(startTime), "dd");
            String end = DateUtils.formatMonthDateWithType(Date.valueOf(endTime), "dd");
            txt_choose_week.setText(start + "-" + end);

            mPresenter.changeWeekDate(startTime, endTime);
        }
    }
}
