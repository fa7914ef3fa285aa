/*
 * Number field that allows one dot and at most two digits after it. An input filter trims any
 * insertion that would go past two decimals. The class's own text watcher clears a lone dot, cuts
 * the text back when a second dot appears, and moves the cursor to the end.
 */
package com.torsanix.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class DecimalPlacesEditText extends AppCompatEditText implements TextWatcher {

    /**
     * Caps input at two digits after the first dot. Each insertion is shortened so that the
     * existing digits plus the inserted ones stay at two, so "1.23" plus "4" inserts nothing. The cursor
     * position is not considered.
     */
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (TextUtils.isEmpty(source)) return null;

            String dValue = dest.toString();
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                // The excess is the digits already after the dot plus the inserted length, minus
                // the two allowed. For example, dest "1.2" with "345" inserted gives 1 + 3 - 2 =
                // 2, so only "3" is kept.
                int dotValue = splitArray[1].length() + (end - start) - 2;
                if (dotValue > 0) {
                    return source.subSequence(start, Math.max(start, end - dotValue));
                }
            }

            return null;
        }
    };


    public DecimalPlacesEditText(Context context) {
        super(context);
        init();
    }

    public DecimalPlacesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init() {
        // setFilters replaces any filters set from XML, such as a maxLength, with this single
        // filter.
        setFilters(new InputFilter[]{inputFilter});
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) return;

        // A dot typed into an empty field is removed at once.
        if (s.length() == 1 && s.toString().equals(".")) {
            setText("");
            return;
        }

        if (counter(s.toString(), '.') > 1) {
            // The text is cut to everything up to and including the first dot, so "1.2." becomes
            // "1.". This setText fires the watcher again, and the nested call sees a single dot.
            setText(s.subSequence(0, s.toString().indexOf('.') + 1));
        }
        // This runs after every non-empty change, so even an edit in the middle of the text leaves
        // the cursor at the end.
        setSelection(getText().toString().length());
    }

    /**
     * 统计字符串中某一个字符的数量
     */
    public int counter(String str, char c) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == c) {
                count += 1;
            }
        }
        return count;

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
