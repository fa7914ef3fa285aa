/*
 * Shows the daily report screen: a calendar, a month chooser, attendance statistics, and the plan
 * and summary of the selected day. Calendar, dialog and start-up events call loadDailyReportByDate
 * or changeDay on a DailyReportPresenter. The presenter reports back through callbacks such as
 * onSetDate, onScrollToDate and onSetDailyInfo. onSetDailyInfo rebuilds the status tags and the
 * plan and summary lists, and it picks the bottom button's label; onClick later reads that label
 * to choose an editor mode. mPresenter is set only in getPresenter, so that must run before
 * bindData, onClick or any calendar callback.
 */
package com.eldatia.oa.module.log_report.daily_report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.log_report.daily_report.add_or_edit.EditDailyReportActivity;
import com.eldatia.oa.module.log_report.daily_report.read.ReadDailyReportActivity;
import com.eldatia.oa.module.log_report.dialog.ChooseDateDialog;
import com.eldatia.oa.module.log_report.widget.SummaryItemLayout;
import com.eldatia.oa.reactnative.constants.EventName;
import com.eldatia.oa.reactnative.constants.WorkOperation;
import com.eldatia.oa.reactnative.module.Utils;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.utils.DateUtils;
import com.torsanix.utils.ext.ListUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日报主页面
 */
public class DailyReportActivity extends BasicActivity implements
IDailyReportView, CalendarView.OnCalendarSelectListener,
CalendarView.OnMonthChangeListener, CalendarView.OnYearChangeListener {
	/**
	 * Entry to the review list; bindData shows or hides it according to a permission check.
	 */
	private TextView mPYTxt;//评阅入口

	private RelativeLayout mChooseDateLayout;
	private TextView mChooseDateTxt;
	private CalendarLayout mCalendarLayout;
	private CalendarView mCalendarView;
	private ImageView mAddDailReportImg;

	private LinearLayout mTodayReportLayout;
	private LinearLayout mTodayReportContentLayout;
	private LinearLayout mTodaySummaryLayout;
	private LinearLayout mTodaySummaryContentLayout;
	private ChooseDateDialog mChooseDateDialog;
	private LinearLayout linearlayoutinter;
	private View mEmptyView;//无计划
	private TextView kqtsText; //考勤天数
	private TextView mbcsText; //满补次数

	private TextView ybcsText; //应补次数
	private TextView sbcsText; //实补次数
	private TextView bbcsText; //补补次数
	private TextView qbcsText; //缺补次数
	private TextView mzcsText; //免罚次数
	private TextView cfcsText; //处罚次数
	private TextView dccfjeText; //单次处罚金额
	private TextView cfzjeText; //处罚总金额

	/**
	 * Its label, set in onSetDailyInfo, is also the state that onClick reads to decide between
	 * browsing, summarising and editing.
	 */
	private Button mSubmitSummaryBtn;
	private DailyReportPresenter mPresenter;
	/**
	 * taskStatus holds one inflated tag per abnormal status of the day and is rebuilt on every
	 * onSetDailyInfo call.
	 */
	private LinearLayout taskStatus, resttext;
	private TextView summertime, tasktime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContent(R.layout.activity_daily_report);
	}

	@Override
	public void initView() {
		mPYTxt = (TextView) findViewById(R.id.forgetZhifu);
		mChooseDateLayout = (RelativeLayout) findViewById(R.id.layout_choose_date);
		mChooseDateTxt = (TextView) findViewById(R.id.txt_choose_date);
		mCalendarLayout = (CalendarLayout) findViewById(R.id.layout_calendar);
		mCalendarView = (CalendarView) findViewById(R.id.calendar_view);
		mAddDailReportImg = (ImageView) findViewById(R.id.img_add_daily_report);
		mTodayReportLayout = (LinearLayout) findViewById(R.id.layout_today_total);
		mTodayReportContentLayout = (LinearLayout) findViewById(R.id.layout_today_content);
		mTodaySummaryLayout = (LinearLayout) findViewById(R.id.layout_today_summary);
		mTodaySummaryContentLayout = (LinearLayout) findViewById(R.id.layout_today_content_summary);
		linearlayoutinter = (LinearLayout) findViewById(R.id.linearlayoutinter);
		
		mEmptyView = findViewById(R.id.layout_empty_report);
		mSubmitSummaryBtn = (Button) findViewById(R.id.btn_submit_summary);
		
		taskStatus = (LinearLayout) findViewById(R.id.taskStatus);
		resttext = (LinearLayout) findViewById(R.id.resttext);
		summertime = (TextView) findViewById(R.id.summertime);
		tasktime = (TextView) findViewById(R.id.tasktime);
		kqtsText = (TextView) findViewById(R.id.kqtsText);
		mbcsText = (TextView) findViewById(R.id.mbcsText);
		ybcsText = (TextView) findViewById(R.id.ybcsText);
		sbcsText = (TextView) findViewById(R.id.sbcsText);
		bbcsText = (TextView) findViewById(R.id.bbcsText);
		qbcsText = (TextView) findViewById(R.id.qbcsText);
		mzcsText = (TextView) findViewById(R.id.mzcsText);
		cfcsText = (TextView) findViewById(R.id.cfcsText);
		dccfjeText = (TextView) findViewById(R.id.dccfjeText);
		cfzjeText = (TextView) findViewById(R.id.cfzjeText);

	}

	@Override
	public void bindData() {
		setTitle("我的日报");
		mPYTxt.setText("评阅");
		// getPermissionData yields the visibility value passed to setVisibility, so the WR_Day_001
		// operation permission decides whether the review entry appears.
		mPYTxt.setVisibility(Utils.getPermissionData(this, WorkOperation.WR_Day_001));
		// Starts with an empty date string; which day that resolves to is left to the presenter.
		mPresenter.loadDailyReportByDate("");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After teardown a message of type refreshDaily goes to the JavaScript side on the
		// custerData event. Any exception while building or sending it is swallowed, so
		// destruction is never interrupted.
		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("type","refreshDaily");
			jsonObject.put("code", '0');

			Utils.sendMsgJs(EventName.custerData, JSON.toJSONString(jsonObject));
		}catch (Exception E){

		}
	}

	@Override
	public void setListener() {
		// Every target registered here lands in onClick, which forwards to super.onClick before
		// switching on the view id.
		mPYTxt.setOnClickListener(this);
		mChooseDateLayout.setOnClickListener(this);
		mAddDailReportImg.setOnClickListener(this);

		mCalendarView.setOnCalendarSelectListener(this);
		mCalendarView.setOnMonthChangeListener(this);
		mCalendarView.setOnYearChangeListener(this);
		mSubmitSummaryBtn.setOnClickListener(this);
		mTodayReportContentLayout.setOnClickListener(this);
		mTodaySummaryContentLayout.setOnClickListener(this);
		linearlayoutinter.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.forgetZhifu:
			ReadDailyReportActivity.startMe(this);
			break;
		case R.id.layout_choose_date:
			onShowDateDialog();
			break;
		case R.id.img_add_daily_report:
			EditDailyReportActivity.addMe(DailyReportActivity.this, mPresenter.getCurrentDate());
			break;
		case R.id.btn_submit_summary:
			// The label set in onSetDailyInfo picks the mode: "详情" calls browseMe, "总结" calls
			// summaryMe with 1, and any other label, such as "编辑", calls summaryMe with 0.
			if(mSubmitSummaryBtn.getText().equals("详情")){
				EditDailyReportActivity.browseMe(this, mPresenter.getCurrentReportInfo().getId());
			}else if(mSubmitSummaryBtn.getText().equals("总结")){
				EditDailyReportActivity.summaryMe(this, mPresenter.getCurrentReportInfo().getId(), 1);
			}else{
				EditDailyReportActivity.summaryMe(this, mPresenter.getCurrentReportInfo().getId(), 0);
			}
			break;
		}
	}

	@Override
	public BasePresenter getPresenter() {
		// Built lazily, so every call returns the same presenter instance.
		if (mPresenter == null) {
			mPresenter = new DailyReportPresenter(this, this);
		}
		return mPresenter;
	}

	public static void startMe(Context context) {
		Intent intent = new Intent(context, DailyReportActivity.class);
		// NEW_TASK lets this start from a context that is not an Activity, such as an application
		// context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onSetDate(String date) {
		// A null or empty date leaves the previous label in place.
		if (!TextUtils.isEmpty(date)) {
			mChooseDateTxt.setText(date);
		}
	}

	@Override
	public void onShowDateDialog() {
		// The dialog is built once with hideDay applied and then reused. The display text of each
		// chosen value goes straight to loadDailyReportByDate.
		if (mChooseDateDialog == null) {
			mChooseDateDialog = new ChooseDateDialog(this);
			mChooseDateDialog.hideDay();
			mChooseDateDialog.setOnDataSetChangeListener(new ChooseDateDialog.OnDateSetListener() {
				@Override
				public void onDateSet(String showTxt, long millSec) {
					mPresenter.loadDailyReportByDate(showTxt);
				}
			});
		}
		mChooseDateDialog.show();
	}

	@Override
	public void onSetDailyInfo(DailyReportBean.DataDic.DailyBean dailyBean, DailyReportBean.DataDic.Statistical statisticalBean) {
		//设置统计
		if(statisticalBean != null){
			// Each value is concatenated with "" so setText always receives text; a bare int would
			// be read as a string resource id.
			kqtsText.setText(""+statisticalBean.getAttendance());
			mbcsText.setText(""+statisticalBean.getLeave());
			ybcsText.setText(""+statisticalBean.getShould());
			sbcsText.setText(""+statisticalBean.getActual());
			bbcsText.setText(""+statisticalBean.getFill());
			qbcsText.setText(""+statisticalBean.getLack());
			mzcsText.setText(""+statisticalBean.getFree());
			cfcsText.setText(""+statisticalBean.getPunishmentVacancy());
			dccfjeText.setText(""+statisticalBean.getMoney());
			cfzjeText.setText(""+statisticalBean.getTotalMoney());
		}
		
		if (dailyBean != null) {
			//显示收补班时间
			taskStatus.setVisibility(View.GONE);
			resttext.setVisibility(View.GONE);
			tasktime.setText(dailyBean.getPlanTime());
			summertime.setText(dailyBean.getActualTime());
			taskStatus.removeAllViews();

			// getAbnormalName is read without a null check, so the bean has to supply a list,
			// possibly an empty one.
			if(dailyBean.getAbnormalName().size() > 0){
				for(int i = 0;i<dailyBean.getAbnormalName().size();i++){
					String StatusText = dailyBean.getAbnormalName().get(i).getName();
					String StatusBgColor = dailyBean.getAbnormalName().get(i).getBgColor();
					View inflate = getLayoutInflater().inflate(R.layout.activity_status_report, null);
					TextView Status = (TextView) inflate.findViewById(R.id.StatusText);
					Status.setText(StatusText);
					// A tag without a colour keeps its layout background. Any colour string must
					// be in a form Color.parseColor accepts, such as #RRGGBB, or it throws.
					if(StatusBgColor != null){
						GradientDrawable shape = new GradientDrawable();
						shape.setCornerRadius(UIHelper.dip2px(4f));
						int resetColor = Color.parseColor(StatusBgColor);
						// Stroke and fill use the same colour, giving a solid tag with 4dp rounded
						// corners and a 1-pixel border.
						shape.setStroke(1, resetColor);
						shape.setColor(resetColor);
						Status.setBackground(shape);
					}
					taskStatus.addView(inflate);
				}
				taskStatus.setVisibility(View.VISIBLE);
			}
			// With neither plan nor actual content the day counts as empty: only the empty view
			// and the add button show, and the button is hidden.
			if (DailyReportUtils.isContentEmpty(dailyBean.getPlanJson())
					&& DailyReportUtils.isContentEmpty(dailyBean.getActualJson())) {
				mEmptyView.setVisibility(View.VISIBLE);
				mTodayReportLayout.setVisibility(View.GONE);
				mTodaySummaryLayout.setVisibility(View.GONE);
				mSubmitSummaryBtn.setVisibility(View.GONE);
				mAddDailReportImg.setVisibility(View.VISIBLE);
			} else {
				// When plan content exists, the lists show and the add button hides. The plan JSON
				// is parsed into PlanBean items only when the plan-empty flag is clear; otherwise
				// the placeholder text appears.
				if (!DailyReportUtils.isContentEmpty(dailyBean.getPlanJson())) {
					mEmptyView.setVisibility(View.GONE);
					mTodayReportLayout.setVisibility(View.VISIBLE);
					mTodaySummaryLayout.setVisibility(View.VISIBLE);
					mAddDailReportImg.setVisibility(View.GONE);
					if (!dailyBean.isPlanEmptyFlag()) {
						List<PlanBean> list = JSON.parseArray(dailyBean.getPlanJson(), PlanBean.class);
						onGeneratePlanContent(list);
					}else{
						onGeneratePlanContent(null);
					}
				}else{
					// Only actual content exists here, so the plan list shows its placeholder
					// while the summary below may still have items.
					mEmptyView.setVisibility(View.GONE);
					mTodayReportLayout.setVisibility(View.VISIBLE);
					mTodaySummaryLayout.setVisibility(View.VISIBLE);
					mAddDailReportImg.setVisibility(View.GONE);
					onGeneratePlanContent(null);
				}
				// The summary follows the same rule as the plan: parse only when there is content
				// and the actual-empty flag is clear, otherwise show the placeholder.
				if (!DailyReportUtils.isContentEmpty(dailyBean.getActualJson())) {
					if (!dailyBean.isActualEmptyFlag()) {
						List<PlanBean> list = JSON.parseArray(dailyBean.getActualJson(), PlanBean.class);
						onGenerateSummaryContent(list);
					}else{
						onGenerateSummaryContent(null);
					}
				}else{
					onGenerateSummaryContent(null);
				}

				// If either flag is set, the label is "总结" only when the plan-empty flag is clear.
				// A set plan-empty flag hides the button whatever the actual flag says.
				if(dailyBean.isPlanEmptyFlag() || dailyBean.isActualEmptyFlag()){
					if(!dailyBean.isPlanEmptyFlag()) {
						mSubmitSummaryBtn.setVisibility(View.VISIBLE);
						mSubmitSummaryBtn.setText("总结");
					}else{
						mSubmitSummaryBtn.setVisibility(View.GONE);
					}
				}else{
					// With both flags clear the label depends on the device's current hour. At
					// 09:30, "09" parses to 9, which is below 10, giving "编辑"; from 10:00 on the
					// label is "总结".
					if (Integer.parseInt(DateUtils.getDateString("HH", new Date())) < 10){
						mSubmitSummaryBtn.setText("编辑");
						mSubmitSummaryBtn.setVisibility(View.VISIBLE);
					}else{
						mSubmitSummaryBtn.setText("总结");
						mSubmitSummaryBtn.setVisibility(View.VISIBLE);
					}
				}
				
				//判断是否当日计划或实际或评阅开了
				Calendar calendarNow = Calendar.getInstance();
				// The checks below run only when compareTwoCalendar gives a positive value for now
				// against the report date. They run in order and the last one that matches sets
				// the label, so within this branch a score above zero always ends on "详情".
				Calendar calendarDete = DateUtils.parse2calendar("yyyy-MM-dd", dailyBean.getDate());
				int compareToDay = DateUtils.compareTwoCalendar(calendarNow, calendarDete);
				if(compareToDay > 0){
					// This test uses the actual content itself, not the actual-empty flag.
					if(DailyReportUtils.isContentEmpty(dailyBean.getActualJson())){
						mSubmitSummaryBtn.setVisibility(View.VISIBLE);
						mSubmitSummaryBtn.setText("总结");
					}
					if(!dailyBean.isPlanEmptyFlag() && !dailyBean.isActualEmptyFlag()){
						mSubmitSummaryBtn.setVisibility(View.VISIBLE);
						mSubmitSummaryBtn.setText("详情");
					}
					if(dailyBean.getScore() > 0){
						mSubmitSummaryBtn.setVisibility(View.VISIBLE);
						mSubmitSummaryBtn.setText("详情");
					}
				}
			}
		} else {
			mEmptyView.setVisibility(View.VISIBLE);
			mTodayReportLayout.setVisibility(View.GONE);
			mTodaySummaryLayout.setVisibility(View.GONE);
			mSubmitSummaryBtn.setVisibility(View.GONE);
			mAddDailReportImg.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onScrollToDate(int year, int month, int day) {
		// Moves the calendar to the date chosen by the presenter, passing both flags as true.
		mCalendarView.scrollToCalendar(year, month, day, true, true);
	}

	@Override
	public void onGeneratePlanContent(List<PlanBean> list) {
		// Both list builders clear their container first, so repeated calls replace rows instead
		// of appending them.
		mTodayReportContentLayout.removeAllViews();
		if (!ListUtils.isEmpty(list)) {
			for (int i = 0; i < list.size(); i++) {
				PlanBean planBean = list.get(i);
				// Items are numbered from 1 with the "、" separator, so the second plan reads "2、"
				// followed by its content.
				mTodayReportContentLayout.addView(onGenerateTextView((i + 1) + "、" + planBean.getContent()));
			}
		} else {
			mTodayReportContentLayout.addView(onGenerateTextView("尚未填写日报"));
		}
	}

	@Override
	public void onGenerateSummaryContent(List<PlanBean> list) {
		mTodaySummaryContentLayout.removeAllViews();
		if (!ListUtils.isEmpty(list)) {
			for (int i = 0; i < list.size(); i++) {
				PlanBean planBean = list.get(i);
				// Summary rows get the same 1-based index, passed into SummaryItemLayout together
				// with the bean.
				mTodaySummaryContentLayout.addView(onGenerateSummaryView(i + 1, planBean));
			}
		} else {
			mTodaySummaryContentLayout.addView(onGenerateTextView("尚未填写总结"));
		}
	}

	@Override
	public TextView onGenerateTextView(String string) {
		// Inflates item_single_text and returns only its txt_contet TextView. String.valueOf turns
		// a null argument into the text "null".
		View view = View.inflate(DailyReportActivity.this, R.layout.item_single_text, null);
		TextView textView = (TextView) view.findViewById(R.id.txt_contet);
		textView.setText(String.valueOf(string));
		return textView;
	}

	@Override
	public SummaryItemLayout onGenerateSummaryView(int index, PlanBean planBean) {
		SummaryItemLayout summaryItemLayout = new SummaryItemLayout(DailyReportActivity.this);
		summaryItemLayout.setData(index, planBean, true);
		return summaryItemLayout;
	}

	@Override
	public void onUpdateCalendarBg(int i) {
		// The argument is a drawable or colour resource id chosen by the presenter.
		mCalendarView.setBackgroundResource(i);
	}

	/**
	 * 选中日历某个日期时调用
	 */
	@Override
	public void onCalendarSelect(com.haibin.calendarview.Calendar calendar,
	                             boolean isClick) {
		// Month and day are zero-padded to two digits, so month 3 and day 5 give "-03-05" after
		// the year.
		String date = calendar.getYear() + "-"
		              + String.format("%02d", calendar.getMonth()) + "-"
		              + String.format("%02d", calendar.getDay());
		mPresenter.changeDay(date);
	}

	@Override
	public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

	}

	/**
	 * 月视图切换时调用
	 */
	@Override
	public void onMonthChange(int year, int month) {
		// A month change loads that month's first day; month 7 becomes "-07-01" after the year.
		mPresenter.loadDailyReportByDate(year + "-" + String.format("%02d", month) + "-01");
	}

	@Override
	public void onYearChange(int year) {
		// A year change loads the first of January of the new year.
		mPresenter.loadDailyReportByDate(year + "-01-01");
	}
}
