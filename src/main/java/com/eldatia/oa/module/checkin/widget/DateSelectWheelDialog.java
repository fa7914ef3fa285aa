/*
 * Bottom-anchored dialog with year, month and day wheels that lets the user pick a date and
 * reports it as a yyyy-MM-dd string plus milliseconds. The constructor builds the layout, looks up
 * the wheels, seeds them with yesterday's date and attaches one change listener to all three.
 * Every wheel change runs updateDays, which rebuilds the day adapter for the chosen month and
 * stores the picked instant in currentTime. Pressing OK recomputes currentTime and hands it to the
 * registered OnDateSetListener before dismissing.
 */
package com.eldatia.oa.module.checkin.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldatia.oa.R;
import com.torsanix.ui.wheel.AbstractWheel;
import com.torsanix.ui.wheel.OnWheelChangedListener;
import com.torsanix.ui.wheel.adapters.ArrayWheelAdapter;
import com.torsanix.ui.wheel.adapters.NumericWheelAdapter;
import com.torsanix.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 滚轮时间选择控件
 *
 */
public class DateSelectWheelDialog extends Dialog implements View.OnClickListener {
    /**
     * 月
     */
    private AbstractWheel month;
    /**
     * 日
     */
    private AbstractWheel day;
    /**
     * 年
     */
    private AbstractWheel year;

    /**
     * Month wheel adapter; it receives yesterday's month index as its current value.
     */
    private MonthAdapter mMonthdapter;

    private TextView mTvCancel;

    private TextView mTvOk;

    /**
     * 时间格式化类
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd",
            Locale.CHINA);
    /**
     * Receiver of the OK result; when null, OK only dismisses.
     */
    private OnDateSetListener mCallBack;

    /**
     * 指定初始年
     */
    private int defYear = -1;
    /**
     * 指定初始月
     */
    private int defMonth = -1;
    /**
     * 指定初始日
     */
    private int defDay = -1;

    /**
     * Picked instant in milliseconds, written only by updateDays; it keeps the current time of
     * day, since updateDays starts from Calendar.getInstance and sets only year, month and day.
     */
    long currentTime;

    /**
     * 隐藏日数，可用于只显示年月情况下使用
     */
    public void setShowDay() {
        // Hides the day wheel only; updateDays still reads its index, so the reported date keeps
        // the day it last held, clamped to the month length.
        this.day.setVisibility(View.GONE);
    }

    public DateSelectWheelDialog(Context context) {
        super(context, R.style.CitySelectDialogStyle);
        initDialog();
    }

    private void initDialog() {
        setContentView(R.layout.dialog_date_choose);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        // initView must come before initData and initEvent, which use the wheels and buttons it
        // looks up.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        mTvOk.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @SuppressLint("DefaultLocale")
    private void initData() {
        Calendar calendar = Calendar.getInstance();
        // Shared by all three wheels, so any scroll re-derives the valid day range and
        // currentTime.
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(AbstractWheel wheel, int oldValue,
                                  int newValue) {
                updateDays(year, month, day);
            }
        };

        /*
         * 设置最大日期为前一天
         */
        long minTime = calendar.getTimeInMillis() - 24 * 3600 * 1000;
        // Moves the calendar back exactly 24 hours, so each initial selection below is yesterday's
        // year, month and day.
        calendar.setTimeInMillis(minTime);

        // month
        int curMonth = calendar.get(Calendar.MONTH);
        // Wheel index 0..11 equals Calendar.MONTH directly.
        String months[] = new String[] { "1月", "2月", "3月", "4月", "5月", "6月",
                "7月", "8月", "9月", "10月", "11月", "12月" };
        mMonthdapter = new MonthAdapter(getContext(), months, curMonth);
        mMonthdapter.setItemResource(R.layout.item_arealist);
        mMonthdapter.setItemTextResource(R.id.tv_item_arealist);
        month.setViewAdapter(mMonthdapter);
        // defMonth is 1-based, hence the minus one; -1 means no preset.
        if (defMonth == -1) {
            month.setCurrentItem(curMonth);
        } else {
            month.setCurrentItem(defMonth - 1);
        }

        // year
        int curYear = calendar.get(Calendar.YEAR);
        // Years run from 2016 through yesterday's year, so wheel index is year minus 2016; 2016 is
        // index 0.
        DateNumericAdapter mDateNumericAdapter = new DateNumericAdapter(
                getContext(), 2016, curYear, 0, "%d年");
        year.setViewAdapter(mDateNumericAdapter);

        // day
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Day labels 1..maxDays of yesterday's month; wheel index is day minus one.
        DateNumericAdapter mDateNumericAdapter2 = new DateNumericAdapter(
                getContext(), 1, maxDays,
                calendar.get(Calendar.DAY_OF_MONTH) - 1, "%d日");
        day.setViewAdapter(mDateNumericAdapter2);
        if (defYear == -1) {
            // Yesterday's year mapped to its index, e.g. 2020 becomes item 4.
            year.setCurrentItem(curYear - 2016);
        } else {
            year.setCurrentItem(defYear - 2016);
        }
        // -1 means no preset; yesterday's day of month then becomes index day minus one.
        if (defDay == -1) {
            day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        } else {
            day.setCurrentItem(defDay);
        }
        // Listeners are added after the initial setCurrentItem calls, so seeding does not run
        // updateDays; currentTime stays 0 until a wheel changes or OK is pressed.
        month.addChangingListener(listener);
        year.addChangingListener(listener);
        day.addChangingListener(listener);
    }

    private void initView() {
        day = (AbstractWheel) findViewById(R.id.day);
        month = (AbstractWheel) findViewById(R.id.month);
        year = (AbstractWheel) findViewById(R.id.year);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvOk = (TextView) findViewById(R.id.tv_ok);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                if (mCallBack != null) {
                    // Recomputes currentTime from the wheels first, so the callback gets the shown
                    // selection even if nothing was scrolled since opening.
                    updateDays(year, month, day);
                    String time = DateUtils.formatLong(currentTime,
                            "yyyy-MM-dd");
                    mCallBack.onDateSet(time, currentTime);
                }
                // Dismisses on OK whether or not a listener was set.
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 更新日期数据
     */
    void updateDays(AbstractWheel year, AbstractWheel month, AbstractWheel day) {
        Calendar calendar = Calendar.getInstance();
        // 先置为1日，避免切换年月时因当天日数超出目标月天数而跳到下个月
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Wheel index plus 2016 gives the year; the month index is used as Calendar.MONTH
        // unchanged.
        calendar.set(Calendar.YEAR, 2016 + year.getCurrentItem());
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        // Month length for the chosen year and month, e.g. 29 for February 2024, 28 for February
        // 2023.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Clamps the old day to the new month: index 30 (the 31st) moved to February 2023 gives
        // min(28, 31) = 28.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        DateNumericAdapter mDateNumericAdapter = new DateNumericAdapter(
                getContext(), 1, maxDays,
                calendar.get(Calendar.DAY_OF_MONTH) - 1, "%d日");
        // A new adapter replaces the day list so its length matches maxDays.
        day.setViewAdapter(mDateNumericAdapter);
        day.setCurrentItem(curDay - 1, true);
        // The day is set only after year and month, once it is known to fit.
        calendar.set(Calendar.DAY_OF_MONTH, curDay);
        currentTime = calendar.getTimeInMillis();
    }

    /**
     * Numeric wheel adapter with the shared item layout, text size 16 and sans-serif typeface; it
     * records the last index it rendered in currentItem and the passed value in currentValue.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {

        int currentItem;

        int currentValue;

        public DateNumericAdapter(Context context, int minValue, int maxValue,
                                  int current, String label) {
            super(context, minValue, maxValue, label);
            setItemResource(R.layout.item_arealist);
            setItemTextResource(R.id.tv_item_arealist);

            this.currentValue = current;
            setTextSize(16);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Records the index of the row being rendered before delegating.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }

    }

    /**
     * String adapter for the twelve month labels, styled like DateNumericAdapter.
     */
    private class MonthAdapter extends ArrayWheelAdapter<String> {

        int currentItem;

        int currentValue;

        public MonthAdapter(Context context, String items[], int current) {
            super(context, items);
            this.currentValue = current;
            setTextSize(16);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * 监听器用于提供选中的日期信息。
     *
     */
    public interface OnDateSetListener {
        /**
         * date is currentTime formatted through DateUtils with pattern yyyy-MM-dd; time is that
         * same instant in milliseconds.
         */
        void onDateSet(String date, long time);
    }

    /**
     * 设置监听器。
     *
     */
    public void setOnDataSetChangeListener(OnDateSetListener callBack) {
        // Each call replaces the previous listener; only one receives results.
        mCallBack = callBack;
    }

}
