/*
 * Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview): what the time picker
 * builder collects for the picker view.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** The caller's layout (0: buttons of the picker's own) and the listener that binds it. */
    public int layoutRes;
    public CustomListener customListener;
    /** Which of year, month, day, hour, minute, second get a wheel. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /** Unit after each field's number, in the order of type. */
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public boolean cancelable = true;
}
