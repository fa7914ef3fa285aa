/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), a library no registry
 * serves: a dialog at the bottom of the screen with one wheel (the app's own WheelVerticalView)
 * for each field the type shows, kept inside the range; returnData() hands the picked date to
 * the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.torsanix.ui.wheel.AbstractWheel;
import com.torsanix.ui.wheel.OnWheelChangedListener;
import com.torsanix.ui.wheel.WheelVerticalView;
import com.torsanix.ui.wheel.adapters.NumericWheelAdapter;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView implements OnWheelChangedListener {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final PickerOptions mOptions;
    private final Dialog mDialog;
    private final AbstractWheel[] mWheels = new AbstractWheel[FIELDS.length];
    private final Calendar mStart;
    private final Calendar mEnd;
    private Calendar mCalendar;
    private boolean mUpdating;

    public TimePickerView(PickerOptions options) {
        mOptions = options;
        Context context = options.context;
        mStart = options.startDate != null ? options.startDate : yearStart(1900);
        mEnd = options.endDate != null ? options.endDate : yearStart(2101);
        mCalendar = clamp((Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        View custom = options.layoutRes != 0
                ? LayoutInflater.from(context).inflate(options.layoutRes, root, false) : buttons(context);
        root.addView(custom);
        int containerId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View found = containerId == 0 ? null : custom.findViewById(containerId);
        ViewGroup container;
        if (found instanceof ViewGroup) {
            container = (ViewGroup) found;
        } else {
            container = new LinearLayout(context);
            root.addView(container);
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type != null && i < options.type.length && options.type[i]) {
                mWheels[i] = new WheelVerticalView(context);
                container.addView(mWheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        int[] max = {mEnd.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] != null && i != 2) {
                mWheels[i].setViewAdapter(adapter(context, i, i == 1 ? 1 : base(i), max[i]));
            }
        }
        showCalendar();
        for (AbstractWheel wheel : mWheels) {
            if (wheel != null) {
                wheel.addChangingListener(this);
            }
        }
        if (options.customListener != null) {
            options.customListener.customLayout(custom);
        }

        // The picker is shown in a Dialog here, whereas the library by default attaches it to the
        // activity's decor view and uses a dialog only when asked to.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * Hands the date on the wheels (the fields without a wheel as the date that was set) to the
     * listener.
     */
    public void returnData() {
        if (mOptions.timeSelectListener != null) {
            // The view argument is always null in this stub, while the library passes the view
            // that was clicked to confirm.
            mOptions.timeSelectListener.onTimeSelect(mCalendar.getTime(), null);
        }
    }

    /** A wheel moved: the date follows it, then stays in the range and fits the month. */
    @Override
    public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
        if (mUpdating) {
            return;
        }
        Calendar calendar = (Calendar) mCalendar.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] != null && i != 2) {
                calendar.set(FIELDS[i], mWheels[i].getCurrentItem() + base(i));
            }
        }
        int day = mWheels[2] != null ? mWheels[2].getCurrentItem() + 1 : mCalendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        mCalendar = clamp(calendar);
        showCalendar();
    }

    /** Puts the wheels on mCalendar, the day wheel holding the days of its month. */
    private void showCalendar() {
        mUpdating = true;
        if (mWheels[2] != null) {
            mWheels[2].setViewAdapter(adapter(mOptions.context, 2, 1, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] != null) {
                mWheels[i].setCurrentItem(mCalendar.get(FIELDS[i]) - base(i));
            }
        }
        mUpdating = false;
    }

    private Calendar clamp(Calendar calendar) {
        if (calendar.before(mStart)) {
            return (Calendar) mStart.clone();
        }
        if (calendar.after(mEnd)) {
            return (Calendar) mEnd.clone();
        }
        return calendar;
    }

    /** The field's value at a wheel's first item: the first year of the range, day 1, else 0. */
    private int base(int field) {
        return field == 0 ? mStart.get(Calendar.YEAR) : field == 2 ? 1 : 0;
    }

    private NumericWheelAdapter adapter(Context context, int field, int min, int max) {
        String label = mOptions.labels != null && field < mOptions.labels.length && mOptions.labels[field] != null
                ? mOptions.labels[field] : "";
        NumericWheelAdapter adapter = new NumericWheelAdapter(context, min, max, "%d" + label.replace("%", "%%"));
        adapter.setTextSize(16);
        return adapter;
    }

    private static Calendar yearStart(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }

    /** Cancel and OK when the caller gives no layout of its own. */
    private View buttons(Context context) {
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView ok = new TextView(context);
        ok.setText("确定");
        ok.setGravity(Gravity.END);
        ok.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return bar;
    }
}
