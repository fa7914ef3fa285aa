/*
 * Shows a paged list of weekly reports for review, each with a sticky header that carries the
 * author, the score and an expand/collapse control. ReadWeekReportPresenter loads the pages and
 * hands them back through onBindReadList. The month, week and user pickers pass their filters to
 * it through changeDate, changeWeekDate and filterUserList. mReadList is the one list behind both
 * the adapter and the header decoration, so each change to it is followed by setNewData and
 * notifyRedrawHead to keep rows and headers in step. Scores go out through submitDailyReportScore
 * and come back through onSuccessCallback.
 */
package com.eldatia.oa.module.log_report.week_report.read;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.OnGroupClickListener;
import com.gavin.com.library.listener.PowerGroupListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.choose_user.ChooseUserActivity;
import com.eldatia.oa.module.choose_user.ChooseUtils;
import com.eldatia.oa.module.log_report.daily_report.DailyReportUtils;
import com.eldatia.oa.module.log_report.dialog.ChooseDateDialog;
import com.eldatia.oa.module.log_report.dialog.ChooseStatusDialog;
import com.eldatia.oa.module.log_report.dialog.ChooseWeekDialog;
import com.eldatia.oa.module.log_report.week_report.read.adapter.ReadWeekListAdapter;
import com.eldatia.oa.module.log_report.week_report.read.detail.ReadWeekReportDetailActivity;
import com.eldatia.oa.module.log_report.week_report.read.notMentionReport.NotMentionReportActivity;
import com.torsanix.model.dept.StaffInfo;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.report.week_report.WeekReportReadBean;
import com.torsanix.utils.DateUtils;
import com.torsanix.utils.ext.ListUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own refresh, load-more, item-click and week-picker listener, which is why
 * setListener and onShowChooseStatusDialog pass this.
 */
public class ReadWeekReportActivity extends BasicActivity implements IReadWeekReportView, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        ChooseWeekDialog.ActionListener {
    /**
     * Created on first use by getPresenter; bindData and every callback below assume it already
     * exists.
     */
    private ReadWeekReportPresenter mPresenter;
    private LinearLayout mChooseLayout;
    private TextView mChooseTxt;
    private ChooseDateDialog mChooseDateDialog;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private ReadWeekListAdapter mAdapter;
    /**
     * Backing list shared by the adapter and the group listener; its indexes match adapter
     * positions and header positions, and onBindReadList replaces the reference on a header
     * refresh.
     */
    private List<WeekReportReadBean> mReadList = new ArrayList<>();
    private TextView txt_choose_department;
    private TextView txt_choose_status;
    private LinearLayout layout_choose_status;
    private ChooseStatusDialog mChooseStatusDialog;
    private ChooseWeekDialog mChooseWeekDialog;
    private LinearLayout layout_empty_report;
    /**
     * Both are built in setRecyclerView and reused by notifyRedrawHead, so that method must not
     * run before setRecyclerView.
     */
    private PowerfulStickyDecoration decoration;
    private PowerGroupListener listener;
    /**
     * Week choices supplied by the presenter through onUpdateWeekDate; until then it stays null
     * and is passed to the week dialog as is.
     */
    private List<DailyReportBean.DataDic.DailyBean> mweekReportBeanList;

    private TextView noMentionReporter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_read_week_report);
    }

    @Override
    public void initView() {
        noMentionReporter = findViewById(R.id.forgetZhifu);
        mChooseLayout = findViewById(R.id.layout_choose_date);
        mChooseTxt = findViewById(R.id.txt_choose_date);
        layout_choose_status = findViewById(R.id.layout_choose_status);
        mSmartRefreshLayout = findViewById(R.id.smart_week_read);
        mRecyclerView = findViewById(R.id.recycle_week_read);
        txt_choose_department = findViewById(R.id.txt_choose_department);
        txt_choose_status = findViewById(R.id.txt_choose_status);
        layout_empty_report = findViewById(R.id.layout_empty_report);
    }

    @Override
    public void bindData() {
        setTitle("周报评阅");
        noMentionReporter.setText("未提报人员");
        // The entry for the not-submitted staff list is made visible here; clicks on it are routed
        // in onClick.
        noMentionReporter.setVisibility(View.VISIBLE);
        mLinearLayoutManager = new LinearLayoutManager(this);
        // The adapter is built on the same list object as mReadList, and later setNewData calls
        // re-point it after mReadList is replaced.
        mAdapter = new ReadWeekListAdapter(R.layout.item_read_week_list_item, mReadList);
        mAdapter.setOnPyClickListener(new ReadWeekListAdapter.OnPyClickListener() {
            @Override
            public void onPyClick(WeekReportReadBean bean) {
                // A score of zero or less means nothing was entered, so the request is not sent;
                // for example, a score of 0 only shows the prompt toast.
                if(bean.getScore()<=0){
                  showToast("请输入评分");
                  return;
                }
                mPresenter.submitDailyReportScore(true,bean);
            }
        });
        mAdapter.setOnQyPyClickListener(new ReadWeekListAdapter.OnQyPyClickListener() {
            @Override
            public void onQyPyClick(WeekReportReadBean bean) {
                // Collapses only the report with the same id, matching by id rather than by
                // position.
                for(int i=0;i<mReadList.size();i++){
                    if(mReadList.get(i).getId().equals(bean.getId())){
                        mReadList.get(i).setIsOpen(false);
                        break;
                    }
                }
                mAdapter.setNewData(mReadList);
                notifyRedrawHead();
            }
        });
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        // Loading starts before setRecyclerView, so an early onBindReadList would call
        // notifyRedrawHead while listener and decoration are still null.
        mPresenter.initData();
        setRecyclerView();
    }

    public void setRecyclerView(){
        listener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                //获取组名回调
                if (mReadList.size() <= 0)
                    return "";
                // Appending the position makes every group name unique, so each report becomes its
                // own group with its own sticky header, even when id and creation time repeat.
                return mReadList.get(position).getId() + mReadList.get(position).getCreateTime()+position;
            }

            @Override
            public View getGroupView(int position) {
                //获取自定定义的组View
                WeekReportReadBean bean = mReadList.get(position);
                // A new header view is inflated on every call; notifyRedrawHead relies on this to
                // rebuild all headers from the current bean state.
                View view = getLayoutInflater().inflate(R.layout.item_read_week_list_head, null, false);
                ((TextView) view.findViewById(R.id.txt_department)).setText(bean.getDepartmentName()+" ("+bean.getPositionName()+")");
                ((TextView) view.findViewById(R.id.txt_user)).setText(bean.getUserName());

                TextView statusBtn = view.findViewById(R.id.status_btn_text);
                TextView statusBtnPy = view.findViewById(R.id.status_btn_text_py);
                TextView txt_open_close = view.findViewById(R.id.open_close_text);
                ImageView img_open_close = view.findViewById(R.id.open_close_img);


                ((TextView) view.findViewById(R.id.txt_user_first_name)).setText(bean.getUserName().substring(0,1));

                ((TextView) view.findViewById(R.id.txt_comment)).setText("点评："+bean.getScoreNote());

                if(!bean.getIsOpen()){
                    txt_open_close.setText("展开");
                    img_open_close.setImageResource(R.drawable.open_item_icon);
                }else{
                    txt_open_close.setText("收起");
                    img_open_close.setImageResource(R.drawable.close_item_icon);
                }

                // Picks between the score label and the score button. For example, a score of 4
                // shows the score label and hides the button, while 0 shows only the button.
                if(bean.getScore() > 0){
                    statusBtn.setText("评分："+bean.getScore());
                    statusBtnPy.setVisibility(View.GONE);
                    statusBtn.setVisibility(View.VISIBLE);

                }else{
                    statusBtnPy.setVisibility(View.VISIBLE);
                    statusBtn.setVisibility(View.GONE);
                }

                // Runs after the score branch and overrides it: when the actual-work JSON is empty
                // or parses to an empty PlanBean list, the not-summarized label in a fixed color
                // is shown whether or not a score exists.
                if(TextUtils.isEmpty(bean.getActualJson())){
                    statusBtnPy.setVisibility(View.GONE);
                    statusBtn.setVisibility(View.VISIBLE);
                    statusBtn.setText("未总结");
                    statusBtn.setTextColor(Color.parseColor("#E90B00"));
                }else {
                    List<PlanBean> actualList = JSON.parseArray(bean.getActualJson(),PlanBean.class);
                    if(DailyReportUtils.isListEmpty(actualList)){
                        statusBtnPy.setVisibility(View.GONE);
                        statusBtn.setVisibility(View.VISIBLE);
                        statusBtn.setText("未总结");
                        statusBtn.setTextColor(Color.parseColor("#E90B00"));
                    }

                }
                return view;
            }
        };

        //使用Builder模式创建PowerfulStickyDecoration
        decoration = PowerfulStickyDecoration.Builder
                //PowerGroupListener为上面的接口
                .init(listener)
                .setGroupHeight(UIHelper.dip2px(123))
                //点击事件需要自行处理
                .setOnClickListener(new OnGroupClickListener() {
                    @Override
                    public void onClick(int position,int id) {
                        // Tapping the header body always opens the tapped report and closes all
                        // others, so at most one report is expanded.
                        if(id == R.id.tophead) {
                            for(int i=0;i<mReadList.size();i++){
                                if(i == position)
                                     mReadList.get(i).setIsOpen(true);
                                else
                                    mReadList.get(i).setIsOpen(false);
                            }
                            mAdapter.setNewData(mReadList);
                            notifyRedrawHead();
                        }else if(id == R.id.open_close_btn) {
                            // The open/close button toggles. If the tapped report is open, every
                            // report is closed; otherwise it behaves like a header tap and opens
                            // only this one.
                            if(mReadList.get(position).getIsOpen()){
                                for(int i=0;i<mReadList.size();i++)
                                    mReadList.get(i).setIsOpen(false);
                                mAdapter.setNewData(mReadList);
                                notifyRedrawHead();
                            }else {
                               for(int i=0;i<mReadList.size();i++){
                                    if(i == position)
                                        mReadList.get(i).setIsOpen(true);
                                    else
                                        mReadList.get(i).setIsOpen(false);
                               }
                                mAdapter.setNewData(mReadList);
                                notifyRedrawHead();
                            }
                        }


                    }
                })
                .build();

        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(decoration);
    }

    /**
     * Rebuilds the header view for every row in mReadList and hands it to the decoration, so each
     * call costs one inflation per loaded report.
     */
    public void notifyRedrawHead() {
        //如果因为刷新等操作，连带悬停布局需要重画的时候调用
        for (int i = 0; i < mReadList.size(); i++) {
            View groupView = listener.getGroupView(i);
            decoration.notifyRedraw(mRecyclerView, groupView, i);
        }
    }
    @Override
    public void setListener() {
        // mAdapter is created in bindData, so this must run after bindData or the adapter calls
        // fail.
        mChooseLayout.setOnClickListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(this);
        noMentionReporter.setOnClickListener(this);
        txt_choose_department.setOnClickListener(this);
        layout_choose_status.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_choose_date:
                //选择日期
                onShowChooseDateDialog();
                break;
            case R.id.layout_choose_status:
                //选择周
                onShowChooseStatusDialog();
                break;
            case R.id.txt_choose_department:
                //选择评阅人
                ChooseUserActivity.chooseUser(ReadWeekReportActivity.this);
                break;
            case R.id.forgetZhifu:
                //周报未提报人员
                NotMentionReportActivity.startMe(ReadWeekReportActivity.this);
                break;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            // Built once and cached, so the base class and this activity share the same presenter.
            mPresenter = new ReadWeekReportPresenter(ReadWeekReportActivity.this, this);
        }
        return mPresenter;
    }

    public static void startMe(Context context) {
        Intent intent = new Intent(context, ReadWeekReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen for the tapped report, passing the bean at that adapter
        // position.
        ReadWeekReportDetailActivity.startMe(this, mReadList.get(position));
    }


    @Override
    public void onUpdateDate(String date) {
        mChooseTxt.setText(date);
    }

    @Override
    public void onShowChooseDateDialog() {
        // The month dialog is built once with its day column hidden and then reused; each pick
        // updates the label and asks the presenter to reload for that month.
        if (mChooseDateDialog == null) {
            mChooseDateDialog = new ChooseDateDialog(this);
            mChooseDateDialog.hideDay();
            mChooseDateDialog.setOnDataSetChangeListener(new ChooseDateDialog.OnDateSetListener() {
                @Override
                public void onDateSet(String showDate, long selectDate) {
                    mChooseTxt.setText(showDate);
                    mPresenter.changeDate(showDate);
                }
            });
        }
        mChooseDateDialog.show();
    }

    public void onShowChooseStatusDialog(){
        // A new week dialog is built on every open so that it shows the current
        // mweekReportBeanList; picks come back through onClickAction.
        mChooseWeekDialog = new ChooseWeekDialog(this,mweekReportBeanList,1);
        mChooseWeekDialog.setActionListener(this);
        mChooseWeekDialog.show();
    }

    @Override
    public void onLoadFailed() {
        // Ends both the adapter's and the refresh layout's loading states so neither spinner stays
        // active after a failed request.
        if (mAdapter != null)
            mAdapter.loadMoreFail();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onBindReadList(boolean isHeaderRefrese, List<WeekReportReadBean> objectList) {
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        layout_empty_report.setVisibility(View.GONE);
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
        // No-more-data is cleared first and set again below only when the page is short, so a full
        // page always allows the next load.
        mSmartRefreshLayout.setNoMoreData(false);
        mAdapter.loadMoreComplete();

        // A header refresh starts a new list instead of clearing the old one, and setNewData
        // points the adapter at that new list.
        if (isHeaderRefrese) {
            mReadList = new ArrayList<>();
            mAdapter.setNewData(mReadList);
        }

        if (!ListUtils.isEmpty(objectList)) {
            mReadList.addAll(objectList);
            mAdapter.setNewData(mReadList);
            notifyRedrawHead();
        }

        // Twenty appears to be the page size: a page of 12 items ends paging, while exactly 20
        // leaves load-more on. objectList is read here without a null check.
        if (objectList.size() < 20) {
            mAdapter.loadMoreEnd();
            mSmartRefreshLayout.setNoMoreData(true);
        }
        // The empty view replaces the list only when nothing has been loaded at all, not when only
        // the latest page is empty.
        if(mReadList.size() <=0 ){
            layout_empty_report.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccessCallback(WeekReportReadBean readBean) {
        boolean isFind = false;
        for (int i=0;i<mReadList.size();i++) {
            WeekReportReadBean weekReportReadBean = mReadList.get(i);
            // Finds the scored report by id, copies its score and comment and expands it; the
            // other reports keep their open state.
            if(!weekReportReadBean.getId().equals(readBean.getId()))
                continue;
            weekReportReadBean.setScore(readBean.getScore());
            weekReportReadBean.setScoreNote(readBean.getScoreNote());
            weekReportReadBean.setIsOpen(true);
            isFind = true;
            break;
        }
        // Rows and headers are redrawn only when a match was found, so a result for a report that
        // is no longer listed changes nothing.
        if(isFind) {
            mAdapter.setNewData(mReadList);
            notifyRedrawHead();
        }
    }

    @Override
    public void onUpdateWeekDate(List<DailyReportBean.DataDic.DailyBean> weekReportBeanList,String startDate,String endDate) {
        mweekReportBeanList = weekReportBeanList;
        // Date.valueOf needs yyyy-[m]m-[d]d strings and throws on any other format; "dd" keeps
        // only the two-digit day, so the label reads like "04-10".
        String startDay = DateUtils.formatMonthDateWithType(Date.valueOf(startDate), "dd");
        String endDay = DateUtils.formatMonthDateWithType(Date.valueOf(endDate), "dd");
        txt_choose_status.setText(startDay+"-"+endDay);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh turns adapter load-more back on, because loadMoreEnd may have stopped
        // it after a short page.
        mAdapter.setEnableLoadMore(true);
        mPresenter.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Loading more is skipped while the adapter's load-more is turned off.
        if (mAdapter.isLoadMoreEnable())
            mPresenter.loadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only ChooseUtils.RESULT_CODE carrying "user_id_list" applies a filter. The extra is parsed as
        // a JSON array of StaffInfo, and only the ids are kept.
        if (resultCode == ChooseUtils.RESULT_CODE && data != null && data.hasExtra("user_id_list")) {
            String userIds = data.getStringExtra("user_id_list");
            // userList.size() is read without a null check on the parsed list; ids are passed on
            // only when at least one was collected.
            List<StaffInfo> userList = JSON.parseArray(userIds, StaffInfo.class);
            ArrayList<String> userIdList = new ArrayList<>();
            for(int i=0;i<userList.size();i++){
                userIdList.add(userList.get(i).getId());
            }
            if(!ListUtils.isEmpty(userIdList))
                mPresenter.filterUserList(userIdList);
        }
    }

    @Override
    public void onClickAction(DailyReportBean.DataDic.DailyBean weekBean) {
        // Acts only while a week dialog exists; the label is formatted the same way as in
        // onUpdateWeekDate, and the presenter then reloads for that week's start and end dates.
        if(mChooseWeekDialog!=null) {
            mChooseWeekDialog.dismiss();

            String startDateStr = weekBean.getDate();
            String endDateStr = weekBean.getEndDate();
            String startDay = DateUtils.formatMonthDateWithType(Date.valueOf(startDateStr), "dd");
            String endDay = DateUtils.formatMonthDateWithType(Date.valueOf(endDateStr), "dd");
            txt_choose_status.setText(startDay+"-"+endDay);
            mPresenter.changeWeekDate(startDateStr,endDateStr);
        }
    }
}
