/*
 * Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview), a library no
 * registry serves: told the picked date when the picker returns its data.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
