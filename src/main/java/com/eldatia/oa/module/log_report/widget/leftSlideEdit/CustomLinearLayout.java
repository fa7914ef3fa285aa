package com.eldatia.oa.module.log_report.widget.leftSlideEdit;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout that reports where each touch starts (window coordinates) before its children
 * get it, so that an open slide row can close when the touch is elsewhere.
 */
public class CustomLinearLayout extends LinearLayout {

    public interface OnTouchListener {
        void doTouch(Point point);
    }

    private OnTouchListener mListener;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchListener(OnTouchListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mListener != null) {
            mListener.doTouch(new Point((int) ev.getRawX(), (int) ev.getRawY()));
        }
        return super.dispatchTouchEvent(ev);
    }
}
