/*
 * Shows a bottom-anchored, full-width dialog with year, month and day wheels, and reports the
 * picked date through OnDateSetListener. The constructor inflates the layout, finds the wheels,
 * sets them to yesterday's date and wires the buttons. Any wheel change runs updateDays. It
 * resizes the day wheel to the chosen month, clamps the day and stores the result in currentTime.
 * OK runs updateDays again, then sends a date string whose pattern depends on which wheels are
 * hidden, plus the millisecond value.
 */
package com.eldatia.oa.module.log_report.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
 * 选择年月日对话框
 */

public class ChooseDateDialog extends Dialog implements View.OnClickListener {
    /**
     * Wheel positions are zero-based indexes. The year index is the year minus 2016, the month
     * index 0 to 11 matches Calendar.MONTH, and the day index is the day of month minus one.
     */
    private AbstractWheel day;
    private AbstractWheel month;
    private AbstractWheel year;
    private TextView mTvCancel;
    private TextView mTvOk;
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * These stay at -1 in the shown code, and initData runs inside the constructor, so it always
     * takes the branches that use yesterday's date.
     */
    private int defYear = -1;
    private int defMonth = -1;//1到12
    private int defDay = -1;
    private MonthAdapter mMonthdapter;
    /**
     * Millisecond value of the selected date. Only updateDays writes it, and it keeps the current
     * time of day because only year, month and day are changed.
     */
    long  currentTime;
    private OnDateSetListener mCallBack;

    public ChooseDateDialog(Context context) {
        super(context, R.style.CitySelectDialogStyle);
        initDialog();
    }

    /**
     * A hidden wheel keeps its position and is still read by updateDays. Hiding only changes the
     * pattern of the string sent on OK.
     */
    public void hideYear() {
        year.setVisibility(View.GONE);
    }

    public void hideMonth() {
        month.setVisibility(View.GONE);
    }

    public void hideDay() {
        day.setVisibility(View.GONE);
    }

    private void initDialog() {
        setContentView(R.layout.dialog_date_choose);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        mTvOk.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    private void initData() {
        Calendar calendar = Calendar.getInstance();
        OnWheelChangedListener listener = new OnWheelChangedListener() {

            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                updateDays(year, month, day);
            }
        };
        // 默认取前一天
        calendar.setTimeInMillis(calendar.getTimeInMillis()-1000*3600*24);
        // The default date is moved back 86,400,000 ms, which can cross a month or year boundary.
        // On 1 March the defaults become February's last day, curMonth is 1, and the first day
        // wheel is sized to February.
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        String months[] = new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月",
                "9月", "10月", "11月", "12月"};
        mMonthdapter = new MonthAdapter(getContext(), months, curMonth);
        mMonthdapter.setItemResource(R.layout.item_arealist);
        mMonthdapter.setItemTextResource(R.id.tv_item_arealist);
        month.setViewAdapter(mMonthdapter);
        if (defMonth == -1){
            month.setCurrentItem(curMonth);
        }else {
            month.setCurrentItem(defMonth-1);
        }
        // 添加"年"
        DateNumericAdapter yearAdapter = new DateNumericAdapter(getContext(),2016,curYear+1,0,"%d年");
        // The year wheel spans 2016 through next year. With curYear 2024 it has 10 entries and the
        // default index is 8.
        year.setViewAdapter(yearAdapter);
        // Length of yesterday's month, for example 28 or 29 for February, used as the first day
        // wheel's upper bound.
        int curDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 添加"日"
        DateNumericAdapter dateAdapter = new DateNumericAdapter(getContext(), 1, curDate,calendar.get(Calendar.DAY_OF_MONTH)-1, "%d日");
        day.setViewAdapter(dateAdapter);
        if (defYear==-1){
            year.setCurrentItem(curYear - 2016);
        }else {
            year.setCurrentItem(defYear - 2016);
        }
        if (defDay==-1){
            day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        }else {
            day.setCurrentItem(defDay);
        }
        // Listeners are attached only after the default positions are set, so those first moves
        // cannot reach updateDays. currentTime therefore stays 0 until a wheel moves or OK is
        // pressed.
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
                    // Recomputes currentTime from the current wheel positions, because only
                    // updateDays writes it and it would still be 0 if no wheel had moved.
                    updateDays(year, month, day);
                    String time = DateUtils.formatLong(currentTime,"yyyy-MM-dd");
                    // A hidden month wheel takes priority: month hidden gives yyyy, otherwise day
                    // hidden gives yyyy-MM, otherwise yyyy-MM-dd.
                    if (View.GONE==month.getVisibility()) {
                        time = DateUtils.formatLong(currentTime,"yyyy");
                    }else if (View.GONE==day.getVisibility()){
                        time = DateUtils.formatLong(currentTime,"yyyy-MM");
                    }
                    mCallBack.onDateSet(time, currentTime);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tvcancel_dg_areachose:
                dismiss();
                break;
        }
    }

    /** 年、月、日滚轮变化时更新日的范围和当前时间 **/
    void updateDays(AbstractWheel yearWheel, AbstractWheel monthWheel, AbstractWheel dayWheel) {
        // The day is set to 1 before the year and month, so a date such as the 31st cannot spill
        // into the following month when February is chosen before getActualMaximum reads the month
        // length.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, yearWheel.getCurrentItem() + 2016);
        calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());

        int currentMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Clamps the old day to the new month. With February 2024 (29 days) and the day wheel at
        // index 30 (31日), day becomes min(29, 31) = 29 and the wheel moves to index 28.
        int day = Math.min(currentMonth, dayWheel.getCurrentItem() + 1);
        // 添加"日"
        DateNumericAdapter dateAdapter = new DateNumericAdapter(getContext(), 1, currentMonth,calendar.get(Calendar.DAY_OF_MONTH)-1, "%d日");
        dayWheel.setViewAdapter(dateAdapter);
        dayWheel.setCurrentItem(day - 1, true);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        currentTime = calendar.getTimeInMillis();
    }

    public interface OnDateSetListener {
        void onDateSet(String dateStr, long timeMillis);
    }

    public void setOnDataSetChangeListener(OnDateSetListener callback) {
        mCallBack = callback;
    }

    /**
     * Month labels in size-16 sans-serif text. currentItem records the last index passed to
     * getItem, and currentValue records the month index given at construction.
     */
    private class MonthAdapter extends ArrayWheelAdapter<String> {
        int currentItem;
        int currentValue;

        public MonthAdapter(Context context, String[] items,int current) {
            super(context, items);
            this.currentValue = current;
            setTextSize(16);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        public View getItem(int index, View convertView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, convertView, parent);
        }
    }

    /**
     * Numeric wheel adapter from minValue to maxValue, labelled through a format such as "%d日". It
     * uses the same item layout, text size and typeface as the month adapter.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        int currentItem;
        int currentValue;
        public DateNumericAdapter(Context context, int minValue, int maxValue,
                                  int current,String format) {
            super(context, minValue, maxValue,format);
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

        public View getItem(int index, View convertView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, convertView, parent);
        }
    }
}
