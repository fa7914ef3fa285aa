/*
 * A RecyclerView that keeps the BaseDecoration among its item decorations and gives it touch-down
 * and touch-up events before the normal intercept logic runs, so the decoration can react to taps.
 * When the decoration handles an up event, the list intercepts it and child views do not also get
 * that tap.
 */
package com.eldatia.oa.module.log_report.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.BaseDecoration;

/**
 * 注释：重写RecyclerView 的onInterceptTouchEvent方法，将按下/抬起事件交给BaseDecoration处理
 */

public class MyRecyclerView extends RecyclerView {

    /**
     * Holds the BaseDecoration added most recently; adding another replaces it, while super still
     * receives every decoration.
     */
    private BaseDecoration mDecoration;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void addItemDecoration(ItemDecoration decor) {
        if (decor != null && decor instanceof BaseDecoration) {
            mDecoration = (BaseDecoration) decor;
        }
        super.addItemDecoration(decor);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // A down event is always passed on and then handled normally, so scrolling still starts;
        // only an up event that the decoration claims returns true early.
        if (mDecoration != null) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (mDecoration.onEventUp(e))
                        return true;
                    break;
                case MotionEvent.ACTION_DOWN:
                    mDecoration.onEventDown(e);
                    break;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
