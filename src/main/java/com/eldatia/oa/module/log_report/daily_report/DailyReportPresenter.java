/*
 * Drives the daily-report calendar screen. It fetches one month of the user's reports, keeps them
 * in a date-keyed cache, and pushes the header text, month background, scroll position and the
 * selected day's report to the view. The selected day lives in mCurrentDate. Changing the day is
 * served from the cache when it can be, and otherwise triggers a fetch for that day's month. It
 * registers with EventBus in the constructor and unregisters in onDestroy, and an event with the
 * update tag reloads the current month.
 */
package com.eldatia.oa.module.log_report.daily_report;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.R;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.utils.DateUtils;
import com.torsanix.utils.ext.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class DailyReportPresenter extends BasePresenter<IDailyReportView> {
    /**
     * Selected day as yyyy-MM-dd. It starts as today and is the key used to look up mCacheMap.
     */
    private String mCurrentDate = "";
    /**
     * Year and 1-based month (1..12) of the month last requested; loadDailyReportByDate sets both
     * before the request is sent.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    /**
     * Monthly statistics from the last response that had data; a response without data leaves this
     * value as it was.
     */
    private DailyReportBean.DataDic.Statistical statistical;

    private DailyReportBean.DataDic.DailyBean mCurrentReportInfo;
    /**
     * Reports keyed by their date string across every month fetched so far. Entries are
     * overwritten but never removed, so switching months keeps earlier months' days cached.
     */
    private Map<String, DailyReportBean.DataDic.DailyBean> mCacheMap = new HashMap<>();
    /**
     * Month background drawables in calendar order, indexed by month minus one; for example, month
     * 3 uses index 2.
     */
    private final int[] monthResArray = new int[]{R.drawable.ic_one,R.drawable.ic_two,R.drawable.ic_three,R.drawable.ic_four,R.drawable.ic_five,R.drawable.ic_six,
    R.drawable.ic_seven,R.drawable.ic_eight,R.drawable.ic_nine,R.drawable.ic_ten,R.drawable.ic_eleven,R.drawable.ic_twelve};
    private int mCurrentMonthRes = R.drawable.ic_one;

    public DailyReportPresenter(Context context, IDailyReportView view) {
        super(context, view);
        mCurrentDate = DateUtils.getDateString("yyyy-MM-dd", new Date());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reloads the month containing the selected day when an event with this tag is posted; the
     * String payload is ignored.
     */
    @Subscriber(tag = "tag_update_daily_report_calendar")
    public void onReceiveUpdateAction(String o) {
        loadDailyReportByDate(mCurrentDate);
    }

    /**
     * 根据当前选择的年月查询当月的的日报
     *
     * @param date
     */
    void loadDailyReportByDate(String date) {
        // An empty date falls back to the current month and leaves mCurrentDate unchanged.
        if (StringUtils.isEmpty(date)) {
            //默认选中今天
            Calendar calendar = DateUtils.getCalendarInstance();
            mCurrentYear = calendar.get(Calendar.YEAR);
            mCurrentMonth = calendar.get(Calendar.MONTH) + 1;
        } else {
            //按照选择的日期查询
            Calendar calendar = DateUtils.parse2calendar("yyyy-MM", date);
            mCurrentYear = calendar.get(Calendar.YEAR);
            mCurrentMonth = calendar.get(Calendar.MONTH) + 1;
            // a month from the picker (yyyy-MM) leaves the selected day to the calendar
            if (date.length() > "yyyy-MM".length()) {
                mCurrentDate = date;
            }
        }
        // mCurrentMonth is 1..12 here, so the index stays within the 12-entry array.
        mCurrentMonthRes = monthResArray[mCurrentMonth - 1];
        mViewCallback.onUpdateCalendarBg(mCurrentMonthRes);
        // Header text is the year, the Chinese year marker, a zero-padded two-digit month and the
        // month marker; for example, month 3 is shown as 03.
        mViewCallback.onSetDate(mCurrentYear + "年" + String.format("%02d", mCurrentMonth) + "月");
        mViewCallback.showLoadingDialog();
        //查询当前选中的月份的日志
        Map<String, Object> map = new HashMap<>();
        map.put("year", mCurrentYear);
        map.put("month", mCurrentMonth);
        map.put("dailyType", 0);
        OkRestUtils.postJson(context, OAInterfaceValues.Daily.GET_ME_DAILY_LIST, map, new GenericsCallback<DailyReportBean>() {

            @Override
            public void onError(Call call, ErrorEntity errorEntity, int id) {
                // On failure only the dialog is closed; the cache and the report already shown
                // stay unchanged.
                mViewCallback.hideLoadingDialog();
            }

            @Override
            public void onSuccess(DailyReportBean response, int id) {
                // A response without data or without a list leaves the cache and the statistics
                // from earlier requests in place, and the view is still refreshed below.
                if (response.getData() != null && response.getData().getDailyList() != null) {
                    for (DailyReportBean.DataDic.DailyBean reportBean : response.getData().getDailyList()) {
                        mCacheMap.put(reportBean.getDate(), reportBean);
                    }
                    statistical = response.getData().getStatistical();
                }

                //设置选中时间的事项描述
                mCurrentReportInfo = DailyReportUtils.appendEmptyFlag(mCacheMap.get(mCurrentDate));
                // mCurrentReportInfo is null when the selected day has no cached report, because
                // appendEmptyFlag passes null through.
                mViewCallback.onSetDailyInfo(mCurrentReportInfo, statistical);
                //滚动到指定月份日期
                scrollToMonthDate(mCurrentYear, mCurrentMonth);
                mViewCallback.hideLoadingDialog();
            }
        });
    }

    /**
     * month--月份
     */
    private void scrollToMonthDate(int year, int month) {
        // When the loaded month is the current month, the scroll target is today; any other month
        // scrolls to its first day. For example, loading month 5 while today is in month 7 scrolls
        // to day 1 of month 5.
        int currentYear = DateUtils.getCalendarInstance().get(Calendar.YEAR);
        int currentMonth = DateUtils.getCalendarInstance().get(Calendar.MONTH) + 1;
        if (currentYear == year && currentMonth == month) {
            int day = DateUtils.getCalendarInstance().get(Calendar.DAY_OF_MONTH);
            mViewCallback.onScrollToDate(year, month, day);
        } else {
            mViewCallback.onScrollToDate(year, month, 1);
        }
    }

    /**
     * 判断指定日期是否是当天
     * @return
     */
    boolean isCurrentDay() {
        return DateUtils.getDateString("yyyy-MM-dd", new Date()).equals(mCurrentDate);
    }

    /**
     * 今天及之前的日期可添加日报
     *
     * @return
     */
    boolean isBeforeDate() {
        // Today is formatted and then parsed back with the same day-only pattern as the selected
        // date, so neither calendar carries a time of day and the comparison is by day alone.
        Calendar currentCalendar = DateUtils.parse2calendar("yyyy-MM-dd", DateUtils.getDateString("yyyy-MM-dd", new Date()));
        Calendar selectedCalendar = DateUtils.parse2calendar("yyyy-MM-dd", mCurrentDate);
        return DateUtils.compareTwoCalendar(selectedCalendar, currentCalendar) >= 0;
    }

    public String getCurrentDate() {
        return mCurrentDate;
    }

    void changeDay(String date) {
        this.mCurrentDate = date;
        // A day missing from the cache, including any day of a month not yet fetched, triggers a
        // full reload of that day's month. mCurrentDate is already set, so the response selects
        // that day.
        if (mCacheMap == null || mCacheMap.isEmpty() || mCacheMap.get(date) == null) {
            loadDailyReportByDate(date);
        } else {
            // A cached day is shown at once with the statistics from the last loaded response,
            // without sending a request.
            mCurrentReportInfo = DailyReportUtils.appendEmptyFlag(mCacheMap.get(date));
            mViewCallback.onSetDailyInfo(mCurrentReportInfo, statistical);
        }
    }

    public DailyReportBean.DataDic.DailyBean getCurrentReportInfo() {
        return mCurrentReportInfo;
    }

    public int getCurrentMonthRes() {
        return mCurrentMonthRes;
    }
}
