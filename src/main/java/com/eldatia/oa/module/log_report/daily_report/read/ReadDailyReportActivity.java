/*
 * Shows one day's daily reports for review as a paged, pull-to-refresh list where each row has its
 * own sticky header with the author, score state and an expand/collapse control. User actions go
 * to ReadDailyReportPresenter: date, status and people filters, refresh, load-more and scoring.
 * The presenter calls back through IReadDailyReportView with pages to bind or with failures. Every
 * row lives in mReadList, which the adapter, the header listener and the click handlers share.
 * After a row's open flag or score changes, the adapter is reset and notifyRedrawHead rebuilds the
 * headers, so the cached sticky views match the data.
 */
package com.eldatia.oa.module.log_report.daily_report.read;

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
import com.eldatia.oa.module.log_report.daily_report.read.adapter.ReadListAdapter;
import com.eldatia.oa.module.log_report.daily_report.read.detail.DailyReportReadDetailActivity;
import com.eldatia.oa.module.log_report.daily_report.read.notMentionReport.NotMentionReportActivity;
import com.eldatia.oa.module.log_report.dialog.ChooseDateDialog;
import com.eldatia.oa.module.log_report.dialog.ChooseStatusDialog;
import com.torsanix.model.dept.StaffInfo;
import com.torsanix.model.report.daily_report.DailyReportReadBean;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.report.week_report.StatusBean;
import com.torsanix.utils.DateUtils;
import com.torsanix.utils.ext.ListUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ReadDailyReportActivity extends BasicActivity implements IReadDailyReportView, OnRefreshListener, OnLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {
    private LinearLayout mChooseLayout;

    private LinearLayout layout_choose_status;
    private TextView mChooseTxt;
    private TextView txt_choose_department;
    private TextView txt_choose_status;
    private LinearLayout layout_empty_report;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * View with id forgetZhifu; bindData makes it visible and onClick routes taps on it to
     * NotMentionReportActivity.
     */
    private TextView noMentionReporter;

    /**
     * Backing list for all rows. The adapter callbacks, header listener and click handlers read it
     * through this field, so when onBindReadList replaces the list on refresh they all see the new
     * one.
     */
    private List<DailyReportReadBean> mReadList = new ArrayList<>();
    private ReadDailyReportPresenter mPresenter;
    private ReadListAdapter mAdapter;

    private LinearLayoutManager mLinearLayoutManager;
    private PowerfulStickyDecoration decoration;
    private PowerGroupListener listener;
    /**
     * Both dialogs are built on first use and reused on later taps.
     */
    private ChooseDateDialog mChooseDateDialog;
    private ChooseStatusDialog mChooseStatusDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_read_daily_report);
    }

    @Override
    public void initView() {
        noMentionReporter = findViewById(R.id.forgetZhifu);
        mChooseLayout = (LinearLayout) findViewById(R.id.layout_choose_date);
        layout_choose_status = (LinearLayout) findViewById(R.id.layout_choose_status);
        mChooseTxt = (TextView) findViewById(R.id.txt_choose_date);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_daily_read);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_daily_read);
        txt_choose_department = findViewById(R.id.txt_choose_department);
        txt_choose_status = findViewById(R.id.txt_choose_status);
        layout_empty_report = findViewById(R.id.layout_empty_report);
    }

    @Override
    public void bindData() {
        setTitle("日报评阅");
        noMentionReporter.setText("未提报人员");
        noMentionReporter.setVisibility(View.VISIBLE);
        mLinearLayoutManager = new LinearLayoutManager(this);
        // The adapter gets mReadList itself as its data, so later edits to the beans show up after
        // setNewData.
        mAdapter = new ReadListAdapter(R.layout.item_read_daily_list_item, mReadList);
        //点评
        mAdapter.setOnPyClickListener(new ReadListAdapter.OnPyClickListener() {
            @Override
            public void onPyClick(DailyReportReadBean bean) {
                // A score of zero or below counts as not entered, so a prompt shows and no request
                // is sent.
                if (bean.getScore() <= 0) {
                    showToast("请输入评分");
                    return;
                }
                mPresenter.submitDailyReportScore(true, bean);
            }
        });
        //收起点评
        mAdapter.setOnQyPyClickListener(new ReadListAdapter.OnQyPyClickListener() {
            @Override
            public void onQyPyClick(DailyReportReadBean bean) {
                // Matches by id rather than by position, closes only that row, then resets the
                // adapter and rebuilds the headers so the collapsed state shows.
                for (int i = 0; i < mReadList.size(); i++) {
                    if (mReadList.get(i).getId().equals(bean.getId())) {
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
        // mPresenter is assigned only in getPresenter, so it must already exist here. initData
        // clears the user filter and loads page 0 with the loading dialog.
        mPresenter.initData();
        // Creates listener and decoration, which notifyRedrawHead needs before it can redraw any
        // header.
        setRecyclerView();

    }

    /**
     * Builds the sticky header decoration. The listener maps each position to a group name and a
     * header view. The decoration draws headers 123dp high and passes taps on the tophead and
     * open_close_btn views back to the click handler below.
     */
    public void setRecyclerView() {
        listener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                //获取组名，用于判断是否是同一组
                if (mReadList.size() <= 0) {
                    return "";
                }
                return mReadList.get(position).getId() + "" + mReadList.get(position).getCreateTime() + position;
            }

            @Override
            public View getGroupView(int position) {
                //获取自定定义的组View
                //根据下标获取被视为头部的实体类
                DailyReportReadBean info = mReadList.get(position);
                //设置头部的数据
                View view = getLayoutInflater().inflate(R.layout.item_read_week_list_head, null, false);
                ((TextView) view.findViewById(R.id.txt_department)).setText(info.getDepartmentName() + " (" + info.getPositionName() + ")");
                ((TextView) view.findViewById(R.id.txt_user)).setText(info.getUserName());
                TextView statusBtnText = view.findViewById(R.id.status_btn_text);
                TextView statusBtnTextPy = view.findViewById(R.id.status_btn_text_py);
                TextView openCloseText = view.findViewById(R.id.open_close_text);
                ImageView openCloseImg = view.findViewById(R.id.open_close_img);

                ((TextView) view.findViewById(R.id.txt_user_first_name)).setText(info.getUserName().substring(0, 1));
                ((TextView) view.findViewById(R.id.txt_comment)).setText("点评：" + info.getScoreNote());
                //设置展开与收起
                if (!info.getIsOpen()) {
                    openCloseText.setText("展开");
                    openCloseImg.setImageResource(R.drawable.open_item_icon);
                } else {
                    openCloseText.setText("收起");
                    openCloseImg.setImageResource(R.drawable.close_item_icon);
                }
                //设置评分状态
                if (info.getScore() > 0) {
                    statusBtnText.setText("评分：" + info.getScore());
                    statusBtnTextPy.setVisibility(View.GONE);
                    statusBtnText.setVisibility(View.VISIBLE);
                } else {
                    statusBtnTextPy.setVisibility(View.VISIBLE);
                    statusBtnText.setVisibility(View.GONE);
                }
                // If the actual-work JSON is empty, or parses to an empty list, it overrides the
                // score state: the button is hidden and red 未总结 text shows, even on a scored row.
                if (TextUtils.isEmpty(info.getActualJson())) {
                    statusBtnTextPy.setVisibility(View.GONE);
                    statusBtnText.setVisibility(View.VISIBLE);
                    statusBtnText.setText("未总结");
                    statusBtnText.setTextColor(Color.parseColor("#E90B00"));
                } else{
                    List<PlanBean> summaryList = JSON.parseArray(info.getActualJson(), PlanBean.class);
                    if (DailyReportUtils.isListEmpty(summaryList)) {
                        statusBtnTextPy.setVisibility(View.GONE);
                        statusBtnText.setVisibility(View.VISIBLE);
                        statusBtnText.setText("未总结");
                        statusBtnText.setTextColor(Color.parseColor("#E90B00"));
                    }
                }
                return view;
            }

        };
        //列表投布局
        decoration = PowerfulStickyDecoration.Builder.init(listener)
                //设置悬浮View高度
                .setGroupHeight(UIHelper.dip2px(123.0F))
                .setOnClickListener(new OnGroupClickListener() {
                    @Override
                    public void onClick(int position, int id) {
                        // tophead opens the tapped row and closes the rest. open_close_btn
                        // toggles: tapping an open row closes every row, and tapping a closed row
                        // makes it the only open one. For example, with rows 0 to 2 and row 1
                        // open, tapping open_close_btn on row 1 closes all rows; tapping it on row
                        // 2 opens only row 2.
                        if (id == R.id.tophead) {
                            //点击头部展开当前项，收起其余项
                            for (int i = 0; i < mReadList.size(); i++) {
                                if (i == position) {
                                    mReadList.get(i).setIsOpen(true);
                                } else {
                                    mReadList.get(i).setIsOpen(false);
                                }
                            }
                            mAdapter.setNewData(mReadList);
                            notifyRedrawHead();
                        } else if (id == R.id.open_close_btn) {
                            if (mReadList.get(position).getIsOpen()) {
                                for (int i = 0; i < mReadList.size(); i++) {
                                    mReadList.get(i).setIsOpen(false);
                                }
                                mAdapter.setNewData(mReadList);
                                notifyRedrawHead();
                            } else {
                                for (int i = 0; i < mReadList.size(); i++) {
                                    if (i == position) {
                                        mReadList.get(i).setIsOpen(true);
                                    } else {
                                        mReadList.get(i).setIsOpen(false);
                                    }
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
     * Rebuilds the header view of every row and hands it to the decoration, which keeps drawn
     * headers and would otherwise show stale open or score states. Needs listener and decoration
     * from setRecyclerView.
     */
    public void notifyRedrawHead() {
        for (int in = 0; in < mReadList.size(); in++) {
            View view = listener.getGroupView(in);
            decoration.notifyRedraw(mRecyclerView, view, in);
        }
    }

    @Override
    public void setListener() {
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
            case R.id.forgetZhifu:
                NotMentionReportActivity.startMe(this, 0);
                break;
            case R.id.layout_choose_date:
                onShowChooseDateDialog();
                break;
            case R.id.layout_choose_status:
                onShowChooseStatusDialog();
                break;
            case R.id.txt_choose_department:
                // The picked users come back through onActivityResult.
                ChooseUserActivity.chooseUser(this);
                break;

        }
    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new ReadDailyReportPresenter(this, this);
        }
        return mPresenter;
    }

    public static void startMe(Context context) {
        // Starts the screen with no extras. The presenter starts from today's date.
        Intent starter = new Intent(context, ReadDailyReportActivity.class);
        context.startActivity(starter);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes mReadList directly to pick the bean passed to the detail screen.
        DailyReportReadDetailActivity.startMe(this, mReadList.get(position));
    }

    @Override
    public void onUpdateDate(String mCurrentDate) {
        // Date.valueOf accepts only yyyy-MM-dd, which is the format the presenter keeps
        // mCurrentDate in. Any date string passed to changeDate must use it too.
        mChooseTxt.setText(DateUtils.formatMonthDate(Date.valueOf(mCurrentDate)));
    }

    @Override
    public void onShowChooseDateDialog() {
        if (mChooseDateDialog == null) {
            mChooseDateDialog = new ChooseDateDialog(this);
            mChooseDateDialog.setOnDataSetChangeListener(new ChooseDateDialog.OnDateSetListener() {
                @Override
                public void onDateSet(String date, long mills) {
                    // The label is set at once from the millis. changeDate then sends a request
                    // whose onUpdateDate call rewrites the label from the date string.
                    mChooseTxt.setText(DateUtils.formatLong(mills, "MM月dd日"));
                    mPresenter.changeDate(date);
                }
            });
        }
        mChooseDateDialog.show();
    }

    public void onShowChooseStatusDialog() {
        if (mChooseStatusDialog == null) {
            mChooseStatusDialog = new ChooseStatusDialog(this);
            mChooseStatusDialog.setOnDataSetChangeListener(new ChooseStatusDialog.OnDateSetListener() {
                @Override
                public void onDateSet(StatusBean statusBean) {
                    if (mChooseStatusDialog != null) {
                        mChooseStatusDialog.dismiss();
                        txt_choose_status.setText(statusBean.getName());
                        // Status ids are strings. The presenter treats "0" as no filter and parses
                        // any other id to an int.
                        mPresenter.changeStatus(statusBean.getId());
                    }
                }
            });
        }
        mChooseStatusDialog.show();
    }

    @Override
    public void onLoadFailed() {
        // Stops both the refresh and load-more indicators, because a failure can come from either,
        // and marks the adapter's load-more as failed.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onBindReadList(boolean isRefresh, List<DailyReportReadBean> list) {
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        layout_empty_report.setVisibility(View.GONE);
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
        // No-more-data is cleared first and set again below only when the page is short.
        mSmartRefreshLayout.setNoMoreData(false);
        mAdapter.loadMoreComplete();
        if (isRefresh) {
            // Replacing the object, rather than clearing it, leaves beans held elsewhere, such as
            // an in-flight score submission, untouched. The field-based readers follow the new
            // list.
            mReadList = new ArrayList<>();
            mAdapter.setNewData(mReadList);
        }
        if (!ListUtils.isEmpty(list)) {
            mReadList.addAll(list);
            mAdapter.setNewData(mReadList);
            notifyRedrawHead();
        }
        // 20 matches the presenter's PAGE_SIZE, so a shorter page is the last one. For example, a
        // page of 20 rows keeps load-more on, while a page of 7 ends it.
        if (list.size() < 20) {
            mAdapter.loadMoreEnd();
            mSmartRefreshLayout.setNoMoreData(true);
        }
        // An empty result after binding hides the list and shows the empty layout. The opening
        // lines of the method undo this on the next bind.
        if (mReadList.size() <= 0) {
            layout_empty_report.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccessCallback(DailyReportReadBean mReadInfo) {
        // Copies the score and note onto the row with the same id and opens that row so the new
        // comment shows. If no row matches, for example after a refresh replaced the list, nothing
        // is redrawn.
        boolean refresh = false;
        for (int i = 0; i < mReadList.size(); i++) {
            DailyReportReadBean item = mReadList.get(i);
            if (item.getId().equals(mReadInfo.getId())) {
                item.setScore(mReadInfo.getScore());
                item.setScoreNote(mReadInfo.getScoreNote());
                item.setIsOpen(true);
                refresh = true;
                break;
            }
        }
        if (refresh) {
            mAdapter.setNewData(mReadList);
            notifyRedrawHead();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Turns load-more back on before page 0 is requested. refresh keeps the date, status and
        // user filters.
        mAdapter.setEnableLoadMore(true);
        mPresenter.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Skips the request while the adapter's load-more is off, so the page index does not
        // advance.
        if (mAdapter.isLoadMoreEnable()) {
            mPresenter.loadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on results with ChooseUtils.RESULT_CODE and a user_id_list extra, a JSON array
        // of StaffInfo. Their ids become the presenter's user filter.
        if (resultCode == ChooseUtils.RESULT_CODE && null != data && data.hasExtra("user_id_list")) {
            List<StaffInfo> staffInfoList = JSON.parseArray(data.getStringExtra("user_id_list"), StaffInfo.class);
            List<String> filterList = new ArrayList<>();
            for (int i = 0; i < staffInfoList.size(); i++) {
                filterList.add(staffInfoList.get(i).getId());
            }
            // An empty selection leaves the current user filter and list as they are.
            if (!ListUtils.isEmpty(filterList)) {
                mPresenter.filterUserList(filterList);
            }
        }
    }
}
