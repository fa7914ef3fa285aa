/*
 * Screen showing the user's weekly reports for one month: one chosen week's summary and plan
 * items, status tags, attendance totals and a month label, with dialogs to switch month or week.
 * bindData starts the presenter's list request, and the presenter answers through onBindWeekList,
 * onEmptyWeekList, onTotleData and onSetDefaultDate. On the first load onBindWeekList looks for
 * the week that contains today; if there is none, it asks the presenter for the next month
 * instead. loadData renders a single week and keeps per-report item adapters in mCacheMap, which
 * both list callbacks clear.
 */
package com.eldatia.oa.module.log_report.week_report;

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
import com.eldatia.oa.module.log_report.dialog.ChooseWeekDialog;
import com.eldatia.oa.module.log_report.week_report.adapter.WeekItemAdapter;
import com.eldatia.oa.module.log_report.week_report.adapter.WeekReportAdapter;
import com.eldatia.oa.module.log_report.week_report.add_or_edit.EditWeekReportActivity;
import com.eldatia.oa.module.log_report.week_report.detail.WeekReportDetailActivity;
import com.eldatia.oa.module.log_report.week_report.read.ReadWeekReportActivity;
import com.eldatia.oa.reactnative.constants.EventName;
import com.eldatia.oa.reactnative.constants.WorkOperation;
import com.eldatia.oa.reactnative.module.Utils;
import com.torsanix.model.report.daily_report.DailyReportBean.DataDic.DailyBean;
import com.torsanix.model.report.daily_report.DailyReportBean.DataDic.Statistical;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.utils.DateUtils;
import com.torsanix.utils.ext.ListUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class WeekReportActivity extends BasicActivity implements IWeekReportView, OnRefreshListener, WeekReportAdapter.ActionListener, ChooseWeekDialog.ActionListener, BaseQuickAdapter.OnItemClickListener {
    private RecyclerView lastWeekRecyclerView;
    private RecyclerView thisWeekRecyclerView;
    private WeekReportPresenter mPresenter;
    /**
     * Only the first load looks for the week that contains today. It becomes false once the search
     * falls through to the next month or the user picks a month, so every later bind shows the
     * list's first entry or the week the user picks.
     */
    private boolean isFirst = true;
    private ChooseDateDialog mChooseDateDialog;
    private ChooseWeekDialog mChooseWeekDialog;
    private LinearLayout mChooseDateLayout;
    private TextView mChooseDateTxt, txt_choose_date_z;
    private TextView mRightTopTxt;
    private WeekReportAdapter mAdapter;
    private RelativeLayout mChooseWeekLayout;
    private LinearLayout resttext;
    private TextView mbcsText; //迟到次数
    private TextView ybcsText; //应出勤天数
    private TextView sbcsText; //实际出勤天数
    private TextView bbcsText; //补卡统计
    private TextView qbcsText; //缺卡统计
    private TextView dccfjeText; //迟到罚款统计
    private TextView cfzjeText;//本月罚款合计
    private View layout_empty_report;
    private ImageView img_add_daily_report;
    private LinearLayout content_week_l, edit_week, taskStatus;
    private List<DailyBean> mweekReportBeanList;
    private TextView editTip, tip_1, tip_2;
    /**
     * Adapters are keyed by prefix plus report id. They are kept while weeks are switched and
     * dropped when a new list arrives, so an edited report shows its new items.
     */
    private HashMap<String, WeekItemAdapter> mCacheMap = new HashMap<>();
    /**
     * A report's two adapters share its id, so these prefixes keep its summary and plan entries
     * apart in mCacheMap.
     */
    private final String
            TARGET_LAST_WEEK = "LAST_WEEK_",
            TARGET_THIS_WEEK = "THIS_WEEK_";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_week_report);
    }

    /**
     * loadData and the view callbacks use these fields without null checks, so every view must be
     * looked up here before they run.
     */
    @Override
    public void initView() {
        mChooseDateLayout = findViewById(R.id.layout_choose_date);
        mChooseWeekLayout = findViewById(R.id.layout_choose_date_z);
        txt_choose_date_z = findViewById(R.id.txt_choose_date_z);
        mChooseDateTxt = findViewById(R.id.txt_choose_date);
        mRightTopTxt = findViewById(R.id.forgetZhifu);
        resttext = findViewById(R.id.resttext);
        mbcsText = findViewById(R.id.mbcsText);//迟到次数
        ybcsText = findViewById(R.id.ybcsText);//应出勤天数
        sbcsText = findViewById(R.id.sbcsText);//实际出勤天数
        bbcsText = findViewById(R.id.bbcsText); //补卡统计
        qbcsText = findViewById(R.id.qbcsText); //缺卡统计
        dccfjeText = findViewById(R.id.dccfjeText); //迟到罚款统计
        cfzjeText = findViewById(R.id.cfzjeText);//本月合计罚款

        lastWeekRecyclerView = findViewById(R.id.recycle_last_week);
        lastWeekRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        thisWeekRecyclerView = findViewById(R.id.recycle_this_week);
        thisWeekRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        content_week_l = findViewById(R.id.content_week_l);
        layout_empty_report = findViewById(R.id.layout_empty_report);
        img_add_daily_report = findViewById(R.id.img_add_daily_report);
        taskStatus = findViewById(R.id.taskStatus);
        edit_week = findViewById(R.id.edit_week);
        editTip = findViewById(R.id.editTip);
        tip_1 = findViewById(R.id.tip_1);
        tip_2 = findViewById(R.id.tip_2);
        // Prompt text for the empty state that loadData shows when a week has no plan items.
        tip_1.setText("你还没有填写本周周报");
        tip_2.setText("请点击 + 填写");
    }

    @Override
    public void bindData() {
        setTitle("我的周报");
        mRightTopTxt.setVisibility(View.VISIBLE);
        mRightTopTxt.setText("评阅");
        // The review link's visibility is finally whatever the permission lookup returns for the
        // week-report review operation, overriding the VISIBLE set above.
        mRightTopTxt.setVisibility(Utils.getPermissionData(this,WorkOperation.WR_Week_001));
        mAdapter = new WeekReportAdapter(R.layout.item_week_report);
        mAdapter.setActionListener(this);
        // Passing true shows a loading dialog. With no month cached yet, the presenter requests
        // today's month.
        mPresenter.getMyWeekReportList(true);
    }

    /**
     * On close, a refreshDaily message is sent to the JavaScript side, with the code put as the
     * character '1'. Any failure while building or sending it is swallowed so destruction
     * continues.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            JSONObject object = new JSONObject();
            object.put("type", "refreshDaily");
            object.put("code", '1');
            Utils.sendMsgJs(EventName.custerData, JSON.toJSONString(object));
        } catch (Exception ex) {

        }
    }

    /**
     * Renders one report: the date-range label, status tags, summary and plan lists, and one
     * action button. Start and end strings go through java.sql.Date.valueOf, so they must be in
     * yyyy-MM-dd form or an IllegalArgumentException escapes.
     */
    public void loadData(final Context context, final DailyBean weekReportBean) {
        String startDate = weekReportBean.getDate();//开始时间
        String endDate = weekReportBean.getEndDate();//结束时间


        //根据开始时间和结束时间设置日期
        String date1 = DateUtils.formatMonthDate(Date.valueOf(startDate));
        String date2 = DateUtils.formatMonthDate(Date.valueOf(endDate));
        txt_choose_date_z.setText(date1 + " - " + date2);
        // Every panel's visibility is reset first so nothing from the previously shown week
        // lingers. The branches below then reopen only what applies to this report.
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
        // Tags are rebuilt from scratch on each call, with one inflated view per abnormal name.
        taskStatus.removeAllViews();
        if (weekReportBean.getAbnormalName().size() > 0) {
            for (int x = 0; x < weekReportBean.getAbnormalName().size(); x++) {
                String text = weekReportBean.getAbnormalName().get(x).getName(); //获取显示按钮的text
                String bgColor = weekReportBean.getAbnormalName().get(x).getBgColor(); //获取按钮的背景颜色

                View view = getLayoutInflater().inflate(R.layout.activity_status_report, null); //填充布局xml
                TextView textView = view.findViewById(R.id.StatusText); //加载按钮里面的text
                textView.setText(text);
                // Without a color the tag keeps the layout's own background. Color.parseColor
                // accepts forms such as #RRGGBB and throws on anything else.
                if (bgColor != null) {
                    GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable，用来设置选项按钮的样式
                    gradientDrawable.setCornerRadius(UIHelper.dip2px(4));//圆角值
                    gradientDrawable.setStroke(1, Color.parseColor(bgColor));//描边颜色和粗细
                    gradientDrawable.setColor(Color.parseColor(bgColor));//填充颜色
                    textView.setBackground(gradientDrawable);//把按钮背景设置为gradientDrawable
                }
                taskStatus.addView(view);//把填充好的布局添加到里面
            }
            taskStatus.setVisibility(View.VISIBLE);
        } else {
            taskStatus.setVisibility(View.GONE);
        }
        // The plan JSON feeds the upper list and the actual JSON feeds the lower one. isListEmpty
        // below covers a null or empty parse result.
        List<PlanBean> lastWeeks = JSON.parseArray(weekReportBean.getPlanJson(), PlanBean.class);
        List<PlanBean> thisWeeks = JSON.parseArray(weekReportBean.getActualJson(), PlanBean.class);

        // No plan items means the week has no report yet. The content panel is swapped for the
        // empty prompt, whose + button opens creation for this same week.
        if (DailyReportUtils.isListEmpty(lastWeeks)) {
            content_week_l.setVisibility(View.GONE);
            layout_empty_report.setVisibility(View.VISIBLE);
            img_add_daily_report.setVisibility(View.VISIBLE);

            img_add_daily_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditWeekReportActivity.createMe(context, weekReportBean);
                }
            });

        } else if (DateUtils.compareTwoCalendar(Calendar.getInstance(), DateUtils.parse2calendar("yyyy-MM-dd", weekReportBean.getEndDate())) <= 0
                && weekReportBean.getScore() <= 0) { //当前时间未超过结束时间且未评分
            edit_week.setVisibility(View.VISIBLE);
            editTip.setText("编辑");
            edit_week.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditWeekReportActivity.editMe(context, weekReportBean);
                }
            });
        } else {
            //已过结束时间或已评分就显示详情
            edit_week.setVisibility(View.VISIBLE);
            editTip.setText("详情");
            edit_week.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WeekReportDetailActivity.startMe(context, weekReportBean);
                }
            });
        }
        // Adapters found in the cache are reused when switching back to a week already shown since
        // the last list arrived, so their items are not rebuilt.
        WeekItemAdapter lastWeekAdapter = mCacheMap.get(TARGET_LAST_WEEK + weekReportBean.getId()),
                thisWeekAdapter = mCacheMap.get(TARGET_THIS_WEEK + weekReportBean.getId());
        if (lastWeekAdapter == null) {
            // An empty list gets a single placeholder item so the section never renders blank.
            if (DailyReportUtils.isListEmpty(lastWeeks)) {
                lastWeeks = new ArrayList<>();
                lastWeeks.add(PlanBean.newInstance("尚未提交本周工作总结"));
            }
            lastWeekAdapter = new WeekItemAdapter(R.layout.item_single_text, lastWeeks);
        }
        mCacheMap.put((TARGET_LAST_WEEK + weekReportBean.getId()), lastWeekAdapter);
        lastWeekRecyclerView.setAdapter(lastWeekAdapter);

        if (thisWeekAdapter == null) {
            if (DailyReportUtils.isListEmpty(thisWeeks)) {
                thisWeeks = new ArrayList<>();
                thisWeeks.add(PlanBean.newInstance("尚未提交下周工作计划"));
            }
            thisWeekAdapter = new WeekItemAdapter(R.layout.item_single_text, thisWeeks);
        }
        mCacheMap.put((TARGET_THIS_WEEK + weekReportBean.getId()), thisWeekAdapter);
        thisWeekRecyclerView.setAdapter(thisWeekAdapter);
    }

    /**
     * mAdapter is created in bindData, so this must run after bindData or the adapter calls hit
     * null. Header clicks go through onClick and item taps through onItemClick.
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
            case R.id.forgetZhifu://评阅
                ReadWeekReportActivity.startMe(this);
                break;
            case R.id.layout_choose_date://选择月份
                onShowDateDialog();
                break;
            case R.id.layout_choose_date_z://选择周报
                onShowWeekDialog();
                break;
        }
    }

    /**
     * Creates the presenter lazily and keeps it. bindData, the dialogs and refresh all use
     * mPresenter directly, so it must exist through this method before they run.
     */
    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new WeekReportPresenter(this, this);
        }
        return mPresenter;
    }

    public static void startMe(Context context) {
        Intent intent = new Intent(context, WeekReportActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The month dialog is built once, with its day column hidden, and reused. A pick updates the
     * label, ends the first-load week search and reloads that month through the presenter.
     */
    @Override
    public void onShowDateDialog() {
        if (mChooseDateDialog == null) {
            mChooseDateDialog = new ChooseDateDialog(this);
            mChooseDateDialog.hideDay();
            mChooseDateDialog.setOnDataSetChangeListener(new ChooseDateDialog.OnDateSetListener() {
                @Override
                public void onDateSet(String dateTxt, long timestamp) {
                    mChooseDateTxt.setText(DateUtils.formatLong(timestamp, "yyyy年MM月"));
                    isFirst = false;
                    mPresenter.cacheCurrentDate(dateTxt);
                }
            });
        }
        mChooseDateDialog.show();
    }

    public void onShowWeekDialog() {
        // A new dialog each time, so it always lists the latest bound reports. The list is null
        // until a non-empty bind and after an empty month.
        mChooseWeekDialog = new ChooseWeekDialog(this, mweekReportBeanList, 0);
        mChooseWeekDialog.setActionListener(this);
        mChooseWeekDialog.show();
    }

    /**
     * Stores the list, drops the cached adapters and picks the week to show: on the first load the
     * week containing today, otherwise the first entry. A null or empty list is ignored here,
     * because the presenter routes that case to onEmptyWeekList.
     */
    @Override
    public void onBindWeekList(List<DailyBean> weekReportBeans) {
        if (weekReportBeans == null || weekReportBeans.size() <= 0) {
            return;
        }
        mweekReportBeanList = weekReportBeans;
        mCacheMap.clear();
        DailyBean weekReportBean = weekReportBeans.get(0);
        if (isFirst) {
            java.util.Date date = new java.util.Date();

            boolean isCur = false;
            for (int i = 0; i < weekReportBeans.size(); i++) {
                DailyBean weekReportBean2 = weekReportBeans.get(i);

                boolean iscur = com.eldatia.oa.module.log_report.utils.Utils.DateCompare(date, weekReportBean2);//判断是否是当前的周
                if (iscur) {
                    isCur = true;
                    weekReportBean = weekReportBean2;//有当前周就把当前周赋值传过去
                    break;
                }
            }
            // If no week spans today, the presenter's date moves to the first day of the next
            // month and a new request runs. Because isFirst is now false, that response shows its
            // first week without searching again.
            if (!isCur) {
                //没有当前周切换成下一个月份
                isFirst = false;
                String firstDayOfNextMonth = DateUtils.getFirstDayOfNextMonth(mPresenter.mCurrentDate, "yyyy-MM-dd");
                mPresenter.cacheCurrentDate(firstDayOfNextMonth);
                // Returning skips loadData, so nothing new is drawn until the next month's
                // response arrives.
                return;
            }
        }
        loadData(this, weekReportBean);
    }

    @Override
    public void onEmptyWeekList() {
        // The week panels are cleared so nothing from the previously shown month stays visible.
        mweekReportBeanList = null;
        mCacheMap.clear();
        txt_choose_date_z.setText("");
        content_week_l.setVisibility(View.GONE);
        taskStatus.setVisibility(View.GONE);
        edit_week.setVisibility(View.GONE);
        img_add_daily_report.setVisibility(View.GONE);
        layout_empty_report.setVisibility(View.VISIBLE);
        mAdapter.setEmptyView(View.inflate(this, R.layout.empty_view, null));
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onTotleData(Statistical statistical) {

        mbcsText.setText(statistical.getLeave() + "");//迟到次数
        ybcsText.setText(statistical.getShould() + "");//应出勤
        sbcsText.setText(statistical.getActual() + "");//实际出勤
        bbcsText.setText(statistical.getFill() + "");//补卡统计
        qbcsText.setText(statistical.getLack() + "");//缺卡统计
        dccfjeText.setText(statistical.getMoney() + "");//迟到罚款统计
        cfzjeText.setText(statistical.getTotalMoney() + "");//本月罚款合计
    }

    @Override
    public void onSetDefaultDate(String dateString) {
        mChooseDateTxt.setText(dateString);
    }

    /**
     * Pull-to-refresh reloads the cached month without the loading dialog.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getMyWeekReportList(false);
    }

    /**
     * Actions are matched by their button text, so these strings must equal the labels the adapter
     * sends. Any other text does nothing.
     */
    @Override
    public void onClickAction(DailyBean weekReportBean, String actionTxt) {
        switch (actionTxt) {
            case "详情":
                WeekReportDetailActivity.startMe(this, weekReportBean);
                break;
            case "新增":
                EditWeekReportActivity.createMe(this, weekReportBean);
                break;
            case "编辑":
                EditWeekReportActivity.editMe(this, weekReportBean);
                break;
        }
    }

    /**
     * Reads the presenter's latest list, so position indexes that list. A report without an id
     * opens the editor; otherwise, one whose end date has passed opens details and any other opens
     * the editor.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<DailyBean> weekReportBeans = mPresenter.getWeekReportBeanList();
        if (ListUtils.isEmpty(weekReportBeans)) {
            return;
        }
        DailyBean weekReportBean = weekReportBeans.get(position);
        if (TextUtils.isEmpty(weekReportBean.getId())) {//没有主键则跳转编辑
            EditWeekReportActivity.editMe(this, weekReportBean);
            return;
        }
        if (DateUtils.compareTwoCalendar(Calendar.getInstance(), DateUtils.parse2calendar("yyyy-MM-dd", weekReportBean.getEndDate())) > 0) {
            WeekReportDetailActivity.startMe(this, weekReportBean);
        } else {
            EditWeekReportActivity.editMe(this, weekReportBean);
        }
    }

    /**
     * Called when a week is picked in the dialog. loadData reuses cached adapters for a week
     * already shown since the last list arrived.
     */
    @Override
    public void onClickAction(DailyBean dailyBean) {
        if (mChooseWeekDialog != null) {
            mChooseWeekDialog.dismiss();
            loadData(this, dailyBean);
        }
    }
}
