/*
 * Adds a clear button to an edit field. The icon is the platform's close icon, sized to one line
 * of text and placed in the end compound-drawable slot. updateClearIcon shows it only when the
 * flag is on, the field has focus and it holds text; it runs on setup, on each focus change, after
 * every text change and when the flag changes. Releasing a tap over the icon empties the text, and
 * afterTextChanged then hides the icon again.
 */
package com.torsanix.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText with a clear icon at its end: shown while it has focus and text, a tap on it empties
 * the field.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private Drawable mClearDrawable;
    private boolean mShowClear = true;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = getContext().getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is square and one text line high, e.g. a 48 px line height gives a 48 x 48
        // icon.
        int size = getLineHeight();
        mClearDrawable.setBounds(0, 0, size, size);
        // Listening to its own text lets the icon follow every edit, including setText called from
        // code.
        addTextChangedListener(this);
        updateClearIcon();
    }

    /**
     * Whether the clear icon may show at all.
     */
    public void setShowClear(boolean showClear) {
        mShowClear = showClear;
        updateClearIcon();
    }

    /**
     * Sets how the text is shown (e.g. masked as a password), keeping the cursor at the end.
     */
    public void setClearEditTransformationMethod(TransformationMethod method) {
        setTransformationMethod(method);
        // Puts the cursor after the last character once the display changes, e.g. at 6 for six
        // characters.
        setSelection(length());
    }

    private void updateClearIcon() {
        boolean visible = mShowClear && hasFocus() && length() > 0;
        // Only the end slot (index 2 of start, top, end, bottom) is replaced, so drawables set
        // elsewhere in the other slots are kept.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release is checked, and only while the icon is shown; every other touch goes to
        // the normal editing handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            // The hit area runs leftwards from the right padding by the icon's width: e.g. width
            // 600, right padding 20 and a 48 px icon give x from 532 to 580.
            int iconStart = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= iconStart && event.getX() <= getWidth() - getPaddingRight()) {
                // Clearing fires afterTextChanged, which hides the icon because the length is now
                // 0.
                setText("");
                // Returning true keeps this release from reaching the normal text handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon();
    }
}
