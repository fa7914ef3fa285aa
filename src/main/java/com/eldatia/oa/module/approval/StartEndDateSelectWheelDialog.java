/*
 * Bottom-sheet dialog for picking a start and an end date-time on five wheels (year, month, day,
 * hour, minute); it returns both as epoch milliseconds. Each of the two header labels stores its
 * time twice: as formatted text for display and as millis in its view tag. Tapping a label moves
 * the underline to it and loads its stored time into the wheels. After that, every wheel change
 * goes through updateDays, which rebuilds a Calendar from the wheels and writes it into whichever
 * label has the visible underline. OK checks that the start is not after the end before calling
 * the listener.
 */
package com.eldatia.oa.module.approval;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldatia.oa.R;
import com.torsanix.ui.wheel.AbstractWheel;
import com.torsanix.ui.wheel.OnWheelChangedListener;
import com.torsanix.ui.wheel.adapters.ArrayWheelAdapter;
import com.torsanix.ui.wheel.adapters.NumericWheelAdapter;
import com.torsanix.utils.ext.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class StartEndDateSelectWheelDialog extends Dialog implements View.OnClickListener {

    private TextView mTvCancel;
    private TextView mTvOk;
    private AbstractWheel month, year, day, hour, minute;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private View mVStartLine;
    private View mVEndLine;
    private LinearLayout mLinearStartTime;
    private LinearLayout mLinearEndTime;
    private OnDateSetListener mCallBack;
    /**
     * Every field from year down to minute is zero-padded, so string order matches time order, and
     * the OK check relies on this. Month 09 sorts before month 10 because both have two digits,
     * while an unpadded 9 would sort after 10.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);


    public StartEndDateSelectWheelDialog(Context context) {
        super(context, R.style.CitySelectDialogStyle);
        initDialog();
    }

    /**
     * Hides the day wheel only. updateDays still reads the wheel's current item, so the chosen day
     * keeps feeding into the stored times.
     */
    public void setShowDay(){
        day.setVisibility(View.GONE);
    }
    /**
     * The window fills the full width at the bottom of the screen. Views must be looked up before
     * initData fills them and before initEvent attaches listeners, hence this order.
     */
    private void initDialog() {
        this.setContentView(R.layout.dialog_start_end_date);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(params);
        initView();
        initData();
        initEvent();
    }


    private void initEvent() {
        this.mTvOk.setOnClickListener(this);
        this.mTvCancel.setOnClickListener(this);
        this.mLinearStartTime.setOnClickListener(this);
        this.mLinearEndTime.setOnClickListener(this);
    }

    private MonthAdapter mMonthdapter;

    /**
     * Seeds both labels and all wheels: the end is now, the start is exactly 24 hours earlier, and
     * the wheels are positioned on the start time. A def* field that is not -1 overrides a wheel's
     * position; otherwise the start calendar's value is used. Change listeners are attached last,
     * so positioning the wheels here cannot rewrite the labels.
     */
    private void initData() {
        final Calendar calendar = Calendar.getInstance();

        OnWheelChangedListener changeListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                updateDays(year, month, day, hour, minute);
            }
        };

        mTvEndTime.setTag(calendar.getTimeInMillis());
        mTvEndTime.setText(mFormat.format(calendar.getTime()));
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which fits in an int. From here on the
        // calendar holds the start time that every wheel below is set from.
        calendar.setTimeInMillis(calendar.getTimeInMillis() - 24 * 60 * 60 * 1000);

        mTvStartTime.setTag(calendar.getTimeInMillis());
        mTvStartTime.setText(mFormat.format(calendar.getTime()));

        int curMonth = calendar.get(Calendar.MONTH);
        String mMonth[] = new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月",
                "10月",
                "11月", "12月"};
        // The month wheel shows the labels 1月 to 12月, so an item index equals Calendar.MONTH
        // (0-based), while defMonth is 1-based.
        mMonthdapter = new MonthAdapter(getContext(), mMonth, curMonth);
        mMonthdapter.setItemResource(R.layout.item_arealist);
        mMonthdapter.setItemTextResource(R.id.tv_item_arealist);
        month.setViewAdapter(mMonthdapter);

        if (defMonth == -1) {
            month.setCurrentItem(curMonth);
        } else {
            month.setCurrentItem(defMonth - 1);
        }

        int curYear = calendar.get(Calendar.YEAR);
        // The year wheel runs from 2016 to the current year, so an item index is the year minus
        // 2016. updateDays and onClick use the same 2016 offset and must change together with this
        // value.
        int minYear = 2016;
        year.setViewAdapter(new DateNumericAdapter(getContext(), minYear,
                Calendar.getInstance().get(Calendar.YEAR), 0, "%d年"));

        // The day range follows the start month's length, e.g. 28 or 29 days for February.
        int maxDay = calendar.getActualMaximum(Calendar.DATE);
        // maxHour and maxMinute hold the start time's hour of day and minute, so the hour and
        // minute wheels start on the shown start time.
        int maxHour = calendar.get(Calendar.HOUR_OF_DAY);
        int maxMinute = calendar.get(Calendar.MINUTE);
        day.setViewAdapter(new DateNumericAdapter(getContext(), 1, maxDay,
                calendar.get(Calendar.DATE) - 1, "%d日"));


        if (defYear == -1) {
            year.setCurrentItem(curYear - minYear);
        } else {
            year.setCurrentItem(defYear - minYear);
        }


        // The day index is the day of month minus 1; defDay is 1-based.
        if (defDay == -1) {
            day.setCurrentItem(calendar.get(Calendar.DATE) - 1);
        } else {
            day.setCurrentItem(defDay - 1);
        }


        // The hour and minute wheels start at 0, so an item index equals the value itself.
        hour.setViewAdapter(new DateNumericAdapter(getContext(), 0, 23, maxHour, "%d时"));
        minute.setViewAdapter(new DateNumericAdapter(getContext(), 0, 59, maxMinute, "%d分"));

        if (defHour == -1) {
            hour.setCurrentItem(maxHour);
        } else {
            hour.setCurrentItem(defHour);
        }

        if (defMinute == -1) {
            minute.setCurrentItem(maxMinute);
        } else {
            minute.setCurrentItem(defHour);
        }

        month.addChangingListener(changeListener);
        year.addChangingListener(changeListener);
        day.addChangingListener(changeListener);

        hour.addChangingListener(changeListener);
        minute.addChangingListener(changeListener);
    }

    private void initView() {
        this.day = (AbstractWheel) this.findViewById(R.id.day);
        this.month = (AbstractWheel) this.findViewById(R.id.month);
        this.year = (AbstractWheel) this.findViewById(R.id.year);
        this.hour = (AbstractWheel) this.findViewById(R.id.hour); //时
        this.minute = (AbstractWheel) this.findViewById(R.id.minute); //分
        this.mTvCancel = (TextView) this.findViewById(R.id.tvcancel_dg_areachose);
        this.mTvOk = (TextView) this.findViewById(R.id.tvok_dg_areachose);
        mLinearStartTime = (LinearLayout) this.findViewById(R.id.linear_start_time);
        mLinearEndTime = (LinearLayout) this.findViewById(R.id.linear_end_time);
        mTvStartTime = (TextView) this.findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) this.findViewById(R.id.tv_end_time);
        mVStartLine = this.findViewById(R.id.v_start_line);
        mVEndLine = this.findViewById(R.id.v_end_line);

    }

    /**
     * Cancel just dismisses. With a listener set, OK refuses a start later than the end by showing
     * a toast and leaving the dialog open; otherwise it reports both tagged millis. With no
     * listener, OK only dismisses. The two label rows switch which label the wheels edit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvcancel_dg_areachose:
                dismiss();
                break;
            case R.id.tvok_dg_areachose:
                if (mCallBack != null) {
                    long startTime = (long) mTvStartTime.getTag();
                    long endTime = (long) mTvEndTime.getTag();
                    String startString = mTvStartTime.getText().toString();
                    String endString = mTvEndTime.getText().toString();
                    // Compares the formatted strings, so two times within the same minute count as
                    // equal and pass; seconds held in the tags are not compared.
                    if (startString.compareTo(endString) > 0) {
                        //开始大于结束
                        ToastUtils.show(getContext(), "开始时间不能大于结束时间");
                        return;
                    }
                    mCallBack.onDateSet((long) mTvStartTime.getTag(), (long) mTvEndTime.getTag());
                }
                dismiss();
                break;
            case R.id.linear_start_time:
                // The underline moves first, so setTitleDate sends later wheel edits to the start
                // label. The wheels are then loaded from the start tag, with the year at offset
                // 2016 and the month and day 0-based.
                mVEndLine.setVisibility(View.INVISIBLE);
                mVStartLine.setVisibility(View.VISIBLE);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis((long) mTvStartTime.getTag());

                year.setCurrentItem(calendar.get(Calendar.YEAR) - 2016);
                month.setCurrentItem(calendar.get(Calendar.MONTH));
                day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                hour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
                minute.setCurrentItem(calendar.get(Calendar.MINUTE));
                break;
            case R.id.linear_end_time:
                mVStartLine.setVisibility(View.INVISIBLE);
                mVEndLine.setVisibility(View.VISIBLE);
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis((long) mTvEndTime.getTag());

                year.setCurrentItem(calendar.get(Calendar.YEAR) - 2016);
                month.setCurrentItem(calendar.get(Calendar.MONTH));
                day.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                hour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
                minute.setCurrentItem(calendar.get(Calendar.MINUTE));
                break;
        }
    }


    /**
     * The visible start underline is the only marker of which label is being edited; in any other
     * state the end label is updated.
     */
    private void setTitleDate(Calendar calendar) {
        if (mVStartLine.getVisibility() == View.VISIBLE) {
            mTvStartTime.setTag(calendar.getTimeInMillis());
            mTvStartTime.setText(mFormat.format(calendar.getTime()));
        } else {
            mTvEndTime.setTag(calendar.getTimeInMillis());
            mTvEndTime.setText(mFormat.format(calendar.getTime()));
        }
    }

    /**
     * Builds the picked time from the wheel positions and rebuilds the day wheel for that month.
     * Day of month is set to 1 before the year and month, so a current day such as 31 cannot roll
     * the month over into the next one. The chosen day is then clamped to the month length: day 31
     * with February of a non-leap year gives maxDays 28 and curDay 28. Seconds and milliseconds
     * keep the current clock values from Calendar.getInstance().
     */
    void updateDays(AbstractWheel year, AbstractWheel month, AbstractWheel day, AbstractWheel hour, AbstractWheel minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year.getCurrentItem() + 2016);
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        // A fresh adapter replaces the day range on every call, so the wheel always lists exactly
        // maxDays entries.
        day.setViewAdapter(new DateNumericAdapter(getContext(), 1, maxDays,
                calendar.get(Calendar.DATE) - 1, "%d日"));
        day.setCurrentItem(curDay - 1, true);

        calendar.set(Calendar.DAY_OF_MONTH, curDay);
        calendar.set(Calendar.HOUR_OF_DAY, hour.getCurrentItem());
        calendar.set(Calendar.MINUTE, minute.getCurrentItem());

        setTitleDate(calendar);
    }


    /**
     * Preset wheel positions read by initData, where -1 means "take the value from the start
     * time". Month and day are 1-based; year, hour and minute are given as the values shown.
     */
    private int defYear = -1;
    private int defMonth = -1;
    private int defDay = -1;
    private int defHour = -1;
    private int defMinute = -1;

    /**
     * Numeric wheel adapter using the shared item layout and sans-serif 16 text, with a unit
     * suffix taken from the format, such as %d年. currentValue keeps the value passed in, and
     * getItem records in currentItem the last index it was asked to draw.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {

        int currentItem;

        int currentValue;

        public DateNumericAdapter(Context context, int minValue, int maxValue,
                                  int current, String format) {
            super(context, minValue, maxValue, format);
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
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }


    }

    /**
     * Styles the month labels the same way; its item layout is set by initData rather than by this
     * constructor.
     */
    private class MonthAdapter extends ArrayWheelAdapter<String> {


        int currentItem;

        int currentValue;

        /**
         * Constructor
         */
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
     * Receives the start and end as epoch milliseconds, only after the start-not-after-end check
     * has passed.
     */
    public interface OnDateSetListener {

        public void onDateSet(long startTime, long endTime);

    }

    /**
     * 设置回调
     *
     * @param callBack
     */
    public void setOnDataSetChangeListener(OnDateSetListener callBack) {
        // Replaces any earlier listener; with null, OK only closes the dialog.
        mCallBack = callBack;
    }
}
