/*
 * Screen showing the user's monthly reports for one year, one month at a time.
 * MonthReportPresenter fetches the year's reports and calls back onBindMonthList or
 * onEmptyMonthList, plus onTotleData for the summary counts. The year header reloads data through
 * the presenter, while the month header only picks another report from the list already held in
 * mweekReportBeanList. loadData fills the month panel: status chips, an Edit/Detail button or an
 * add button, and two item lists whose adapters are cached per report id in mCacheMap until the
 * next list arrives.
 */
package com.eldatia.oa.module.log_report.month_report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.log_report.daily_report.DailyReportUtils;
import com.eldatia.oa.module.log_report.dialog.ChooseDateDialog;
import com.eldatia.oa.module.log_report.dialog.ChooseMonthDialog;
import com.eldatia.oa.module.log_report.month_report.adapter.MonthReportAdapter;
import com.eldatia.oa.module.log_report.month_report.add_or_edit.EditMonthReportActivity;
import com.eldatia.oa.module.log_report.month_report.detail.MonthReportDetailActivity;
import com.eldatia.oa.module.log_report.month_report.read.ReadMonthReportActivity;
import com.eldatia.oa.module.log_report.week_report.adapter.WeekItemAdapter;
import com.eldatia.oa.module.log_report.week_report.add_or_edit.EditWeekReportActivity;
import com.eldatia.oa.module.log_report.week_report.detail.WeekReportDetailActivity;
import com.eldatia.oa.reactnative.constants.EventName;
import com.eldatia.oa.reactnative.constants.WorkOperation;
import com.eldatia.oa.reactnative.module.Utils;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.utils.DateUtils;
import com.torsanix.utils.ext.ListUtils;
import com.torsanix.utils.ext.TimeUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for the presenter, the refresh and item-click listener for its list adapter,
 * and the action listener for month dialog and adapter buttons.
 */
public class MonthReportActivity extends BasicActivity implements IMonthReportView, OnRefreshListener, MonthReportAdapter.ActionListener, ChooseMonthDialog.ActionListener, BaseQuickAdapter.OnItemClickListener {

    private RelativeLayout mChooseWeekLayout;
    private TextView mChooseDateTxt, txt_choose_date_z;

    /**
     * Header action that opens the review screen; its visibility comes from the WR_Month_001
     * permission.
     */
    private TextView mRightTopTxt;//评阅
    /**
     * Summary count fields, filled by onTotleData from the statistical block of the list response.
     */
    private TextView mbcsText;
    private TextView ybcsText;
    private TextView sbcsText;
    private TextView bbcsText;
    private TextView qbcsText;
    private TextView dccfjeText;
    private TextView cfzjeText;
    private ChooseDateDialog mChooseDateDialog;

    private LinearLayout mChooseDateLayout, resttext;

    /**
     * Created lazily by getPresenter; every data request from this screen goes through it.
     */
    private MonthReportPresenter mPresenter;
    /**
     * Despite their names, lastWeekRecyclerView shows the plan JSON items and thisWeekRecyclerView
     * shows the actual JSON items of the shown month.
     */
    private RecyclerView lastWeekRecyclerView, thisWeekRecyclerView;
    /**
     * Keys are a prefix plus the report id. A cached adapter is reused while months are switched
     * and dropped when a new list arrives, so an edited report shows its new items.
     */
    private HashMap<String, WeekItemAdapter> mCacheMap = new HashMap<>();
    /**
     * Key prefixes for mCacheMap; the same report id gets one adapter under each prefix.
     */
    private final String TARGET_LAST_WEEK = "LAST_Month_";
    private final String TARGET_THIS_WEEK = "THIS_Month_";
    private LinearLayout content_week_l, taskStatus, edit_week;
    private View layout_empty_report;
    private ImageView img_add_daily_report;
    private MonthReportAdapter mAdapter;
    /**
     * The last non-empty list from the presenter; the month picker searches it, and
     * onEmptyMonthList resets it to null.
     */
    private List<DailyReportBean.DataDic.DailyBean> mweekReportBeanList;
    private ChooseMonthDialog mChooseMonthDialog;
    private TextView editTip, tip_1, tip_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_month_report);
    }

    @Override
    public void initView() {
        mChooseDateLayout = (LinearLayout) findViewById(R.id.layout_choose_date);
        mChooseWeekLayout = (RelativeLayout) findViewById(R.id.layout_choose_date_z);
        txt_choose_date_z = findViewById(R.id.txt_choose_date_z);
        mChooseDateTxt = (TextView) findViewById(R.id.txt_choose_date);
        mRightTopTxt = findViewById(R.id.forgetZhifu);
        resttext = findViewById(R.id.resttext);
        mbcsText = findViewById(R.id.mbcsText);
        ybcsText = findViewById(R.id.ybcsText);
        sbcsText = findViewById(R.id.sbcsText);
        bbcsText = findViewById(R.id.bbcsText);
        qbcsText = findViewById(R.id.qbcsText);
        dccfjeText = findViewById(R.id.dccfjeText);
        cfzjeText = findViewById(R.id.cfzjeText);
        lastWeekRecyclerView = (RecyclerView) findViewById(R.id.recycle_last_week);
        lastWeekRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        thisWeekRecyclerView = (RecyclerView) findViewById(R.id.recycle_this_week);
        thisWeekRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        content_week_l = findViewById(R.id.content_week_l);
        layout_empty_report = findViewById(R.id.layout_empty_report);
        img_add_daily_report = findViewById(R.id.img_add_daily_report);
        taskStatus = findViewById(R.id.taskStatus);
        edit_week = findViewById(R.id.edit_week);
        editTip = findViewById(R.id.editTip);
        tip_1 = findViewById(R.id.tip_1);
        tip_2 = findViewById(R.id.tip_2);
        // Placeholder text for the empty state, set once here and shown when a month has no plan
        // items.
        tip_1.setText("你还没有填写本月月报");
        tip_2.setText("请点击 + 填写");
    }

    @Override
    public void bindData() {
        setTitle("我的月报");
        mRightTopTxt.setVisibility(View.VISIBLE);
        mRightTopTxt.setText("评阅");
        // Overrides the VISIBLE set two lines above with whatever visibility the permission check
        // returns.
        mRightTopTxt.setVisibility(Utils.getPermissionData(this, WorkOperation.WR_Month_001));
        mAdapter = new MonthReportAdapter(R.layout.item_month_report);
        mAdapter.setActionListener(this);
        // First load shows the loading dialog; later refreshes pass false.
        mPresenter.getMyMonthReportList(true);
    }

    /**
     * On close, a refreshDaily message with code '2' is sent to the JavaScript side so it can
     * reload; any failure while building or sending it is swallowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "refreshDaily");
            jsonObject.put("code", '2');
            Utils.sendMsgJs(EventName.custerData, JSON.toJSONString(jsonObject));
        } catch (Exception ignored) {
        }
    }


    /**
     * Shows one month's report in the panel. The month label comes from the report date, which
     * Date.valueOf requires in yyyy-mm-dd form; visibilities are reset first so the later branches
     * decide what appears.
     */
    public void loadData(Context context, DailyReportBean.DataDic.DailyBean weekReportBean) {
        final String date = weekReportBean.getDate();
        txt_choose_date_z.setText(DateUtils.formatMonthDateWithType(Date.valueOf(date), "MM月"));
        content_week_l.setVisibility(View.VISIBLE);
        layout_empty_report.setVisibility(View.GONE);
        img_add_daily_report.setVisibility(View.GONE);
        edit_week.setVisibility(View.GONE);
        resttext.setVisibility(View.GONE);
        content_week_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Removes chips from the previously shown month before adding this month's.
        taskStatus.removeAllViews();
        // Adds one status chip per abnormal entry, with a rounded background of the entry's colour
        // when bgColor is set; with no entries the chip row is hidden.
        if (weekReportBean.getAbnormalName().size() > 0) {
            for (int j = 0; j < weekReportBean.getAbnormalName().size(); j++) {
                String name = weekReportBean.getAbnormalName().get(j).getName();
                String bgColor = weekReportBean.getAbnormalName().get(j).getBgColor();
                View view = getLayoutInflater().inflate(R.layout.activity_status_report, null);
                TextView ll = view.findViewById(R.id.StatusText);
                ll.setText(name);
                if (bgColor != null) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(UIHelper.dip2px(4));
                    drawable.setStroke(1, Color.parseColor(bgColor));//第一位是边框宽度
                    drawable.setColor(Color.parseColor(bgColor));
                    ll.setBackground(drawable);
                }
                taskStatus.addView(view);
            }
            taskStatus.setVisibility(View.VISIBLE);
        } else {
            taskStatus.setVisibility(View.GONE);
        }

        // Both lists are parsed from JSON strings stored on the report; an empty result is treated
        // as not filled in.
        final List<PlanBean> thisWeekItemList = JSON.parseArray(weekReportBean.getPlanJson(), PlanBean.class);
        final List<PlanBean> lastWeekItemList = JSON.parseArray(weekReportBean.getActualJson(), PlanBean.class);

        // No plan items means the month is unfilled: the content panel is swapped for the empty
        // state, and the add button opens the create screen for this report.
        if (DailyReportUtils.isListEmpty(thisWeekItemList)) {
            content_week_l.setVisibility(View.GONE);
            layout_empty_report.setVisibility(View.VISIBLE);
            img_add_daily_report.setVisibility(View.VISIBLE);
            img_add_daily_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditMonthReportActivity.createMe(context, weekReportBean);
                }
            });
        } else {
            // Both calendars are parsed as yyyy-MM, so only year and month take part in the
            // comparison. Edit is offered when comparing the current month against the report
            // month gives zero or less and the report has no positive score; in every other case
            // the button opens the detail screen.
            Calendar c1 = DateUtils.parse2calendar("yyyy-MM", TimeUtils.getCurrentTimeInString());
            Calendar c2 = DateUtils.parse2calendar("yyyy-MM", weekReportBean.getDate());
            if (DateUtils.compareTwoCalendar(c1, c2) <= 0 && weekReportBean.getScore() <= 0) {
                edit_week.setVisibility(View.VISIBLE);
                editTip.setText("编辑");
                edit_week.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditMonthReportActivity.editMe(context, weekReportBean);

                    }
                });
            } else {
                edit_week.setVisibility(View.VISIBLE);
                editTip.setText("详情");
                edit_week.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MonthReportDetailActivity.startMe(context, weekReportBean);

                    }
                });
            }
        }

        // Adapters cached under this report's id are reused, so switching back to a month already
        // shown keeps its adapters; mCacheMap is cleared on every new list.
        WeekItemAdapter lastAdapter = mCacheMap.get(TARGET_LAST_WEEK + weekReportBean.getId());
        WeekItemAdapter thisAdapter = mCacheMap.get(TARGET_THIS_WEEK + weekReportBean.getId());

        // With no plan items, a single placeholder item saying this month's summary is not yet
        // submitted is shown instead.
        if (lastAdapter == null) {
            List<PlanBean> mList = null;
            if (DailyReportUtils.isListEmpty(thisWeekItemList)) {
                mList = new ArrayList<>();
                mList.add(PlanBean.newInstance("尚未提交本月工作总结"));
            } else {
                mList = thisWeekItemList;
            }
            lastAdapter = new WeekItemAdapter(R.layout.item_single_text, mList);
        }
        mCacheMap.put(TARGET_LAST_WEEK + weekReportBean.getId(), lastAdapter);
        lastWeekRecyclerView.setAdapter(lastAdapter);

        // The same fallback for the actual items, with a placeholder saying next month's plan is
        // not yet submitted.
        if (thisAdapter == null) {
            List<PlanBean> mList = null;
            if (DailyReportUtils.isListEmpty(lastWeekItemList)) {
                mList = new ArrayList<>();
                mList.add(PlanBean.newInstance("尚未提交下月工作计划"));
            } else {
                mList = lastWeekItemList;
            }
            thisAdapter = new WeekItemAdapter(R.layout.item_single_text, mList);
        }
        mCacheMap.put(TARGET_THIS_WEEK + weekReportBean.getId(), thisAdapter);
        thisWeekRecyclerView.setAdapter(thisAdapter);
    }

    /**
     * The headers and the review button share the onClick below, which routes by view id.
     */
    @Override
    public void setListener() {
        mChooseDateLayout.setOnClickListener(this);
        mChooseWeekLayout.setOnClickListener(this);
        mRightTopTxt.setOnClickListener(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The review header opens the screen for reading others' monthly reports.
            case R.id.forgetZhifu:
                ReadMonthReportActivity.startMe(this);
                break;
            case R.id.layout_choose_date://页面头部用来选择查看的年
                onShowDateDialog();
                break;
            case R.id.layout_choose_date_z://页面头部用来选择查看的月
                onShowWeekDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the presenter once and hands back the same instance afterwards, so mPresenter always
     * refers to it.
     */
    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new MonthReportPresenter(this, this);
        }
        return mPresenter;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the screen be started from a context that is not an Activity.
     */
    public static void startMe(Context context) {
        Intent target = new Intent(context, MonthReportActivity.class);
        target.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(target);
    }

    /**
     * Year-only picker; the chosen text is shown in the header and passed to the presenter, which
     * parses it as an integer year and reloads from January.
     */
    @Override
    public void onShowDateDialog() {
        mChooseDateDialog = new ChooseDateDialog(this);
        mChooseDateDialog.hideMonth();
        mChooseDateDialog.hideDay();
        mChooseDateDialog.setOnDataSetChangeListener(new ChooseDateDialog.OnDateSetListener() {
            @Override
            public void onDateSet(String date, long time) {
                mChooseDateTxt.setText(date);
                mPresenter.cacheCurrentDate(date);
            }
        });
        mChooseDateDialog.show();
    }


    /**
     * Month-only picker that reloads nothing: it searches mweekReportBeanList for the first report
     * whose date has the chosen month. Picking March gives "03", parsed to 3, and the first report
     * dated in month 03 is loaded. If none matches or the list is null, the panel stays as it was.
     */
    public void onShowWeekDialog() {
        mChooseDateDialog = new ChooseDateDialog(this);
        mChooseDateDialog.hideYear();
        mChooseDateDialog.hideDay();
        MonthReportActivity that = this;

        mChooseDateDialog.setOnDataSetChangeListener(new ChooseDateDialog.OnDateSetListener() {
            @Override
            public void onDateSet(String date, long time) {
                String s = DateUtils.formatLong(time, "MM");
                DailyReportBean.DataDic.DailyBean weekReportBean = null;
                for (int i = 0; mweekReportBeanList != null && i < mweekReportBeanList.size(); i++) {

                    DailyReportBean.DataDic.DailyBean bean = mweekReportBeanList.get(i);
                    int dateStr = Integer.parseInt(DateUtils.formatMonthDateWithType(Date.valueOf(bean.getDate()), "MM"));
                    if (dateStr == Integer.parseInt(s)) {
                        weekReportBean = bean;
                        break;
                    }
                }
                if (weekReportBean != null) {
                    loadData(that, weekReportBean);
                }
            }
        });
        mChooseDateDialog.show();
    }


    @Override
    public void onBindMonthList(List<DailyReportBean.DataDic.DailyBean> myMonthReportBeanList) {
        if (myMonthReportBeanList != null && myMonthReportBeanList.size() > 0) {
            mweekReportBeanList = myMonthReportBeanList;
            // Cached adapters belong to the old list, so they are dropped to rebuild the panels
            // from fresh data.
            mCacheMap.clear();

            // Defaults to the first report, then prefers the one in the current calendar month. In
            // June monthStr is 6, so a report dated in month 06 is shown if the list has one.
            DailyReportBean.DataDic.DailyBean weekReportBean = myMonthReportBeanList.get(0);
            Calendar c = DateUtils.getCalendarInstance();
            int monthStr = c.get(Calendar.MONTH) + 1;
            for (int i = 0; i < myMonthReportBeanList.size(); i++) {

                DailyReportBean.DataDic.DailyBean bean = myMonthReportBeanList.get(i);
                if (DateCompare(monthStr, bean)) {
                    weekReportBean = bean;
                    break;
                }
            }
            loadData(this, weekReportBean);
        }
    }

    //判断是否是同月
    public boolean DateCompare(int monthStr, DailyReportBean.DataDic.DailyBean bean) {
        boolean b = false;
        try {
            int cmonthStr = Integer.parseInt(DateUtils.formatMonthDateWithType(Date.valueOf(bean.getDate()), "MM"));
            if (monthStr == cmonthStr) {

                return true;
            }
        } catch (Exception e) {

        }
        return b;
    }

    /**
     * The month panel is cleared so nothing from the previously shown year stays visible.
     */
    @Override
    public void onEmptyMonthList() {
        mweekReportBeanList = null;
        mCacheMap.clear();
        txt_choose_date_z.setText("");
        content_week_l.setVisibility(View.GONE);
        taskStatus.setVisibility(View.GONE);
        edit_week.setVisibility(View.GONE);
        img_add_daily_report.setVisibility(View.GONE);
        layout_empty_report.setVisibility(View.VISIBLE);
        // Sets an empty view on the list adapter and ends any pending load-more state.
        mAdapter.setEmptyView(View.inflate(this, R.layout.empty_view, null));
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onTotleData(DailyReportBean.DataDic.Statistical data) {
        mbcsText.setText("" + data.getLeave());
        ybcsText.setText("" + data.getShould());
        sbcsText.setText("" + data.getActual());
        bbcsText.setText("" + data.getFill());
        qbcsText.setText("" + data.getLack());
        dccfjeText.setText("" + data.getMoney());
        cfzjeText.setText("" + data.getTotalMoney());
    }

    @Override
    public void onSetDefaultDate(String date) {
        mChooseDateTxt.setText(date);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.getMyMonthReportList(false);
    }

    @Override
    public void onClickAction(DailyReportBean.DataDic.DailyBean myWeekReportBean, String action) {
        switch (action) {
            case "详情":
                MonthReportDetailActivity.startMe(this, myWeekReportBean);
                break;
            case "新增":
                EditMonthReportActivity.createMe(this, myWeekReportBean);
                break;
            case "编辑":
                EditMonthReportActivity.editMe(this, myWeekReportBean);
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<DailyReportBean.DataDic.DailyBean> list = mPresenter.getMonthReportBeanList();
        if (ListUtils.isEmpty(list)) {
            return;
        }
        DailyReportBean.DataDic.DailyBean bean = list.get(position);
        // A report without an id has not been filled in yet, so it opens the create screen.
        if (TextUtils.isEmpty(bean.getId())) {//月报id
            //填写月报
            EditMonthReportActivity.createMe(this, bean);
            return;
        }
        // Compares now against the report's full date: a result of zero or more opens the detail
        // screen, and a negative one opens the edit screen.
        Calendar c2 = Calendar.getInstance();
        Calendar c1 = DateUtils.parse2calendar("yyyy-MM-dd", bean.getDate());
        int dateResult = DateUtils.compareTwoCalendar(c2, c1);
        if (dateResult >= 0) {//日期是过去，跳转到查看详情
            MonthReportDetailActivity.startMe(this, bean);
        } else {//日期是未来，跳转到修改页面
            EditMonthReportActivity.editMe(this, bean);
        }
    }

    @Override
    public void onClickAction(DailyReportBean.DataDic.DailyBean bean) {
        if (mChooseMonthDialog != null) {
            mChooseMonthDialog.dismiss();
            loadData(this, bean);
        }
    }

}
