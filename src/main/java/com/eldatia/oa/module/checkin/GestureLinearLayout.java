/*
 * Turns vertical flings on a LinearLayout into swipeUp or swipeDown callbacks: touch events go to
 * a GestureDetector that uses this view as its listener, and onFling compares the start and end Y
 * to pick the direction. The listener is optional and can be set at any time.
 */
package com.eldatia.oa.module.checkin;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class GestureLinearLayout extends LinearLayout implements GestureDetector.OnGestureListener {
    GestureDetector mGestureDetector = new GestureDetector(getContext(), this);
    IGestureListener mGestureListener;

    public GestureLinearLayout(Context context) {
        super(context);
    }

    public GestureLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGestureListener(IGestureListener gestureListener) {
        mGestureListener = gestureListener;
    }

    /**
     * An up fling needs the first event's Y to exceed the last by more than 70 pixels, e.g. 300 to
     * 200 gives 100 and fires swipeUp; down is the mirror case. Smaller moves return false, and
     * velocity and horizontal distance are ignored.
     */
    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        //上滑
        if (motionEvent.getY() - motionEvent1.getY() > 70) {
            Log.i("TAG", "向上滑...");
            if (mGestureListener != null) {
                mGestureListener.swipeUp();
            }
            // The swipe is reported as consumed even when no listener is set.
            return true;
        }

        //下滑
        if (motionEvent1.getY() - motionEvent.getY() > 70) {
            Log.i("TAG", "向下滑...");
            if (mGestureListener != null) {
                mGestureListener.swipeDown();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, so the layout's own touch handling is replaced by the
        // detector's result.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning true consumes the down event, which lets the rest of the gesture reach this
        // view so onFling can fire.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    interface IGestureListener {
        void swipeUp();//上滑

        void swipeDown();//下滑
    }
}
