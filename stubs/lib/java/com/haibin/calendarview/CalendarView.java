/*
 * Stand-in for the calendar library's month view (com.haibin.calendarview.CalendarView), not
 * served by any registry: a title row and a grid of the month's days (a row per week, Sunday
 * first). Tapping a day selects it and tells the OnCalendarSelectListener; the "<" and ">" cells
 * page to the previous or next month and tell the OnMonthChangeListener (and the
 * OnYearChangeListener when the year changes). scrollToCalendar shows a day's month and selects
 * it. Only the members the app calls.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls onCalendarOutOfRange, because it has no minimum or maximum date;
         * the library calls it when a day outside its set range is tapped.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthListener;
    private OnYearChangeListener mYearListener;
    private final TextView mTitle;
    private final GridLayout mGrid;
    private int mYear;
    private int mMonth;
    private Calendar mSelected;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView prev = cell("<");
        mTitle = cell("");
        TextView next = cell(">");
        bar.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        bar.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        prev.setOnClickListener(v -> page(-1));
        next.setOnClickListener(v -> page(1));
        addView(bar);
        mGrid = new GridLayout(context);
        mGrid.setColumnCount(7);
        addView(mGrid);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mSelected = day(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        show(mSelected.getYear(), mSelected.getMonth());
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearListener = listener;
    }

    /** Shows the day's month and selects the day; the select listener hears of a new selection when invokeListener. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        // smoothScroll is ignored here and the month is redrawn at once, whereas the library pages
        // to it with an animation when smoothScroll is true.
        Calendar target = day(year, month, day);
        if (target.toString().equals(mSelected.toString()) && year == mYear && month == mMonth) {
            return; // already shown and selected: nothing changes, nobody is told
        }
        mSelected = target;
        show(year, month);
        if (invokeListener && mSelectListener != null) {
            mSelectListener.onCalendarSelect(mSelected, false);
        }
    }

    private void page(int step) {
        int month = mMonth + step;
        int year = mYear;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        boolean yearChanged = year != mYear;
        show(year, month);
        if (mMonthListener != null) {
            mMonthListener.onMonthChange(year, month);
        }
        if (yearChanged && mYearListener != null) {
            mYearListener.onYearChange(year);
        }
    }

    private void show(int year, int month) {
        mYear = year;
        mMonth = month;
        mTitle.setText(year + "年" + month + "月");
        mGrid.removeAllViews();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int blanks = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        // Leading cells stay blank in this stub, whereas the library's default month view fills
        // them with the previous month's trailing days.
        for (int i = 0; i < blanks; i++) {
            mGrid.addView(cell(""));
        }
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            final Calendar c = day(year, month, d);
            TextView cell = cell(String.valueOf(d));
            if (c.toString().equals(mSelected.toString())) {
                cell.setBackgroundColor(Color.parseColor("#3F8CFF"));
                cell.setTextColor(Color.WHITE);
            }
            cell.setOnClickListener(v -> {
                mSelected = c;
                show(mYear, mMonth);
                if (mSelectListener != null) {
                    mSelectListener.onCalendarSelect(c, true);
                }
            });
            mGrid.addView(cell);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setMinWidth((int) (40 * getResources().getDisplayMetrics().density));
        view.setPadding(0, 8, 0, 8);
        return view;
    }
}
