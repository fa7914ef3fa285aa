/*
 * Shows the monthly reports awaiting review as a list in which each report has a sticky header
 * with its author, score or review state, and an expand/collapse control. The presenter loads
 * pages of WeekReportReadBean into mReadList through onBindReadList. The adapter, the header
 * listener and every click handler read that same field by position. The month, status and user
 * filters each call a presenter method that reloads from the first page. Expand and collapse
 * actions change isOpen on the beans, give the list back to the adapter and rebuild every header
 * with notifyRedrawHead. Scores are posted through the presenter, and onSuccessCallback copies the
 * result into the matching bean.
 */
package com.eldatia.oa.module.log_report.month_report.read;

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
import com.eldatia.oa.module.log_report.daily_report.read.notMentionReport.NotMentionReportActivity;
import com.eldatia.oa.module.log_report.dialog.ChooseDateDialog;
import com.eldatia.oa.module.log_report.dialog.ChooseStatusDialog;
import com.eldatia.oa.module.log_report.month_report.read.adapter.ReadMonthListAdapter;
import com.eldatia.oa.module.log_report.month_report.read.detail.ReadMonthReportDetailActivity;
import com.torsanix.model.dept.StaffInfo;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.report.week_report.StatusBean;
import com.torsanix.model.report.week_report.WeekReportReadBean;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 月报评阅
 */
public class ReadMonthReportActivity extends BasicActivity implements IReadMonthReportView
        , OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Entry to the list of staff who have not submitted. Its label and visibility are set in
     * bindData, and a click opens NotMentionReportActivity.
     */
    private TextView noMentionReporter;//未提报人员

    private LinearLayout mChooseLayout;//选择日期
    private TextView mChooseTxt;
    private ChooseDateDialog mChooseDateDialog;//选择日期弹框

    //选择状态
    private ChooseStatusDialog mChooseStatusDialog;
    private LinearLayout layout_choose_status;

    /**
     * Shared by the adapter, the sticky-header listener and all click handlers. A refresh replaces
     * it with a new instance, so each change is handed back to the adapter through setNewData.
     */
    private List<WeekReportReadBean> mReadList = new ArrayList<>();

    private SmartRefreshLayout mSmartRefreshLayout;
    private PowerfulStickyDecoration decoration;
    private PowerGroupListener listener;
    private RecyclerView mRecyclerView;
    private ReadMonthListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private TextView txt_choose_department;
    private TextView txt_choose_status;
    private LinearLayout layout_empty_report;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_read_month_report);
    }

    @Override
    public void initView() {
        noMentionReporter = (TextView) findViewById(R.id.forgetZhifu);

        mChooseLayout = (LinearLayout) findViewById(R.id.layout_choose_date);
        mChooseTxt = (TextView) findViewById(R.id.txt_choose_date);
        layout_choose_status = (LinearLayout) findViewById(R.id.layout_choose_status);

        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_week_read);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_week_read);
        txt_choose_department = (TextView) findViewById(R.id.txt_choose_department);
        txt_choose_status = (TextView) findViewById(R.id.txt_choose_status);
        layout_empty_report = (LinearLayout) findViewById(R.id.layout_empty_report);
    }

    @Override
    public void bindData() {
        setTitle("月报评阅");
        noMentionReporter.setText("未提报人员");
        noMentionReporter.setVisibility(View.VISIBLE);

        mLinearLayoutManager = new LinearLayoutManager(this);
        // The adapter gets the same list instance that the header listener reads, so row positions
        // and header positions line up.
        mAdapter = new ReadMonthListAdapter(R.layout.item_read_month_list_item, mReadList);

        mAdapter.setOnPyClickListener(new ReadMonthListAdapter.OnPyClickListener() {
            @Override
            public void onPyClick(WeekReportReadBean bean) {
                // The bean is sent exactly as the adapter passes it. Its score and scoreNote
                // fields are what get posted.
                mPresenter.submitDailyReportScore(true,bean);
            }
        });

        mAdapter.setOnQyPyClickListener(new ReadMonthListAdapter.OnQyPyClickListener() {
            @Override
            public void onQyPyClick(WeekReportReadBean bean) {
                // Matches on id rather than on object identity and closes only the first matching
                // report.
                for (int i = 0; i < mReadList.size(); i++) {
                    if(mReadList.get(i).getId().equals(bean.getId())){
                        mReadList.get(i).setIsOpen(false);
                        break;
                    }
                }
                // Rebinding the rows does not update the headers, so they are rebuilt here so that
                // the expand label and icon follow the new isOpen value.
                mAdapter.setNewData(mReadList);
                notifyRedrawHead();
            }
        });

        // onLoadMore only asks for another page while this flag is on.
        mAdapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.initData();
        setRecyclerView();
    }

    public void setRecyclerView() {

        // Gives each list position its own group, so every report row has exactly one sticky
        // header.
        listener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                if (mReadList.size() > 0) {
                    // Adding the position keeps names unique even when two beans share an id and
                    // createTime. With an empty list the method returns an empty name, and no
                    // header is drawn.
                    return mReadList.get(position).getId() + mReadList.get(position).getCreateTime() + position;
                } else {
                    return "";
                }
            }

            @Override
            public View getGroupView(int position) {
                WeekReportReadBean beanAll = mReadList.get(position);
                // A new view is inflated on every call, and notifyRedrawHead calls this method for
                // every position.
                View mTopHeadView = getLayoutInflater().inflate(R.layout.item_read_week_list_head, null, false);

                //所属部门和职位
                TextView txt_department = (TextView) mTopHeadView.findViewById(R.id.txt_department);
                txt_department.setText(beanAll.getDepartmentName() + " (" + beanAll.getPositionName() + ")");

                //姓名
                TextView txt_user = (TextView) mTopHeadView.findViewById(R.id.txt_user);
                txt_user.setText(beanAll.getUserName());

                //评分
                TextView status_btn_text = (TextView) mTopHeadView.findViewById(R.id.status_btn_text);
                //评阅
                TextView status_btn_text_py = (TextView) mTopHeadView.findViewById(R.id.status_btn_text_py);
                //展开
                TextView open_close_text = (TextView) mTopHeadView.findViewById(R.id.open_close_text);
                //展开收起图片
                ImageView open_close_img = (ImageView) mTopHeadView.findViewById(R.id.open_close_img);

                TextView txt_user_first_name = (TextView) mTopHeadView.findViewById(R.id.txt_user_first_name);
                // The avatar shows the first character of the user name.
                txt_user_first_name.setText(beanAll.getUserName().substring(0, 1));

                TextView txt_comment = (TextView) mTopHeadView.findViewById(R.id.txt_comment);
                txt_comment.setText("点评：" + beanAll.getScoreNote());

                if (!beanAll.getIsOpen()) {
                    open_close_text.setText("展开");
                    open_close_img.setImageResource(R.drawable.open_item_icon);
                } else {
                    open_close_text.setText("收起");
                    open_close_img.setImageResource(R.drawable.close_item_icon);
                }

                // A score above zero counts as already reviewed and is shown. Zero shows the 评阅
                // button instead.
                if (beanAll.getScore() > 0) {
                    status_btn_text.setText("评分：" + beanAll.getScore());
                    status_btn_text_py.setVisibility(View.GONE);
                    status_btn_text.setVisibility(View.VISIBLE);
                } else {
                    status_btn_text_py.setVisibility(View.VISIBLE);
                    status_btn_text.setVisibility(View.GONE);
                }

                // A report with no actual results overrides both branches above, even when it has
                // a score: it shows 未总结 in red and hides the review button. This covers a null or
                // empty actualJson, and also JSON such as an empty array that
                // DailyReportUtils.isListEmpty treats as empty.
                if (TextUtils.isEmpty(beanAll.getActualJson())) {
                    status_btn_text_py.setVisibility(View.GONE);
                    status_btn_text.setVisibility(View.VISIBLE);
                    status_btn_text.setText("未总结");
                    status_btn_text.setTextColor(Color.parseColor("#E90B00"));
                } else {
                    //成果List
                    List<PlanBean> actual = JSON.parseArray(beanAll.getActualJson(), PlanBean.class);
                    boolean isEmpty1 = DailyReportUtils.isListEmpty(actual);
                    if (isEmpty1) {
                        status_btn_text_py.setVisibility(View.GONE);
                        status_btn_text.setVisibility(View.VISIBLE);
                        status_btn_text.setText("未总结");
                        status_btn_text.setTextColor(Color.parseColor("#E90B00"));
                    }
                }
                return mTopHeadView;
            }
        };
        // The header height is 123dp converted to pixels. Click callbacks give the group position
        // and the id of the view that was tapped inside the header.
        decoration = PowerfulStickyDecoration.Builder.init(listener).setGroupHeight(UIHelper.dip2px(123.0F))
                .setOnClickListener(new OnGroupClickListener() {
                    @Override
                    public void onClick(int position, int id) {
                        // Tapping the header body always opens that report and closes every other
                        // one, so at most one report is open at a time.
                        if (id == R.id.tophead) {
                            for (int i = 0; i < mReadList.size(); i++) {
                                if (i == position) {
                                    mReadList.get(i).setIsOpen(true);
                                } else {
                                    mReadList.get(i).setIsOpen(false);
                                }
                            }
                            mAdapter.setNewData(mReadList);
                            notifyRedrawHead();
                        } else if (id == R.id.open_close_btn) {//展开、、收起
                            // The toggle button closes everything when its own report is open.
                            // Otherwise it opens only its report, the same way a tap on the header
                            // body does.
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
     * Rebuilds the header view for every position and hands it to the decoration. The cost grows
     * with the list length, and the method needs listener and decoration from setRecyclerView.
     */
    public void notifyRedrawHead() {
        for (int i = 0; i < mReadList.size(); i++) {
            View groupView = listener.getGroupView(i);
            decoration.notifyRedraw(mRecyclerView, groupView, i);
        }
    }

    @Override
    public void setListener() {
        mChooseLayout.setOnClickListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // mAdapter is created in bindData, so this line needs bindData to have run first.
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
                // Passes 2, the same value the presenter sends as DailyType for this screen.
                NotMentionReportActivity.startMe(this, 2);
                break;
            case R.id.layout_choose_date:
                onShowChooseDateDialog();
                break;
            case R.id.layout_choose_status://选择状态
                onShowChooseStatusDialog();
                break;
            case R.id.txt_choose_department://选择人员
                ChooseUserActivity.chooseUser(this);
                break;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // The presenter is created lazily on the first call. The callbacks in bindData and the
        // dialogs use the field declared below.
        if (mPresenter == null) {
            mPresenter = new ReadMonthReportPresenter(this, this);
        }
        return mPresenter;
    }

    private ReadMonthReportPresenter mPresenter;

    public static void startMe(Context context) {
        context.startActivity(new Intent(context, ReadMonthReportActivity.class));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen for the bean at the tapped row's position in mReadList.
        ReadMonthReportDetailActivity.startMe(this, mReadList.get(position));
    }

    /**
     * Receives text that the presenter builds in the form year年month月 on every list request.
     */
    @Override
    public void onUpdateDate(String date) {
        mChooseTxt.setText(date);
    }

    @Override
    public void onShowChooseDateDialog() {
        // The dialog is built once with its day column hidden, so only a year and month can be
        // chosen. The chosen tag is shown and passed to changeDate, which reloads from the first
        // page.
        if (mChooseDateDialog == null) {
            mChooseDateDialog = new ChooseDateDialog(this);
            mChooseDateDialog.hideDay();
            mChooseDateDialog.setOnDataSetChangeListener(new ChooseDateDialog.OnDateSetListener() {
                @Override
                public void onDateSet(String tag, long timeStamp) {
                    mChooseTxt.setText(tag);
                    mPresenter.changeDate(tag);
                }
            });
        }
        mChooseDateDialog.show();
    }

    public void onShowChooseStatusDialog() {
        // Built once and reused. Picking a status shows its name and reloads the list with it.
        if (mChooseStatusDialog == null) {
            mChooseStatusDialog = new ChooseStatusDialog(this);
            mChooseStatusDialog.setOnDataSetChangeListener(new ChooseStatusDialog.OnDateSetListener() {
                @Override
                public void onDateSet(StatusBean statusBean) {
                    // Picking a status dismisses the dialog first. The id then becomes the
                    // presenter's status filter.
                    if (mChooseStatusDialog != null) {
                        mChooseStatusDialog.dismiss();
                        txt_choose_status.setText(statusBean.getName());
                        mPresenter.changeStatus(statusBean.getId());
                    }
                }
            });
        }
        mChooseStatusDialog.show();
    }

    @Override
    public void onLoadFailed() {
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onBindReadList(boolean refresh, List<WeekReportReadBean> lists) {
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        layout_empty_report.setVisibility(View.GONE);
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
        // The no-more-data flag is cleared on every bind and then set again only when the page is
        // short.
        mSmartRefreshLayout.setNoMoreData(false);
        mAdapter.loadMoreComplete();
        if (refresh) {
            // A new instance is used instead of clearing the old one. The adapter is handed the
            // new list at once so that it and the header listener read the same object.
            mReadList = new ArrayList<>();
            mAdapter.setNewData(mReadList);
        }
        if (!ListUtils.isEmpty(lists)) {
            mReadList.addAll(lists);
            mAdapter.setNewData(mReadList);
            //处理粘性头部
            notifyRedrawHead();
        }
        //少于20条禁止加载更多
        if (lists.size() < 20) {
            // 20 matches PAGE_SIZE in the presenter. For example, a first page of 20 rows leaves
            // loading on, while a next page of 7 rows ends it.
            mAdapter.loadMoreEnd();
            mSmartRefreshLayout.setNoMoreData(true);
        }
        // The empty placeholder appears only when the whole list is empty, not just the latest
        // page.
        if (mReadList.size() <= 0) {
            layout_empty_report.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccessCallback(WeekReportReadBean updateInfo) {
        boolean needReset = false;
        for (int i = 0; i < mReadList.size(); i++) {
            WeekReportReadBean temp = mReadList.get(i);
            if(temp.getId().equals(updateInfo.getId())){
                temp.setScore(updateInfo.getScore());
                temp.setScoreNote(updateInfo.getScoreNote());
                temp.setIsOpen(true);
                needReset = true;
                break;
            }
        }
        if(needReset){
            mAdapter.setNewData(mReadList);
            notifyRedrawHead();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The flag is switched back on so that onLoadMore can ask for pages again after the
        // refresh.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The user picker returns a JSON array of StaffInfo under user_id_list, and only the ids
        // are kept. An empty selection leaves the current user filter as it is.
        if (resultCode == ChooseUtils.RESULT_CODE) {
            if (data != null && data.hasExtra("user_id_list")) {
                String userIdList = data.getStringExtra("user_id_list");
                List<StaffInfo> staffInfos = JSON.parseArray(userIdList, StaffInfo.class);
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < staffInfos.size(); i++) {
                    strings.add(staffInfos.get(i).getId());
                }
                if (!ListUtils.isEmpty(strings)) {
                    mPresenter.filterUserList(strings);
                }
            }
        }
    }
}
