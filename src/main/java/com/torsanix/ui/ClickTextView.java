/*
 * Makes the end drawable of a text view tappable. onTouchEvent checks each release against the
 * drawable's area at the right edge and, on a hit, calls the listener in place of the normal
 * handling. With no listener or no end drawable, touches behave as usual.
 */
package com.torsanix.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose end (right) drawable is a button: a tap on it calls the listener set with
 * setOnClickRightDrawable.
 */
public class ClickTextView extends AppCompatTextView {

    private ClickRightDrawable mClickRightDrawable;

    public ClickTextView(Context context) {
        super(context);
    }

    public ClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing null turns the tap off, and releases over the drawable then get the normal handling.
     */
    public void setOnClickRightDrawable(ClickRightDrawable clickRightDrawable) {
        mClickRightDrawable = clickRightDrawable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of the relative drawables is the end slot; it is read on every event, so a
        // drawable set later is picked up.
        Drawable right = getCompoundDrawablesRelative()[2];
        if (event.getAction() == MotionEvent.ACTION_UP && right != null && mClickRightDrawable != null) {
            // The area spans the drawable's width to the left of the right padding, e.g. width
            // 400, padding 16 and a 40 px drawable give x from 344 to 384.
            int iconStart = getWidth() - getPaddingRight() - right.getBounds().width();
            if (event.getX() >= iconStart && event.getX() <= getWidth() - getPaddingRight()) {
                mClickRightDrawable.onClickRightDrawable();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface ClickRightDrawable {
        void onClickRightDrawable();
    }
}
