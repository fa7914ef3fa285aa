/*
 * Image that follows the finger. Each move shifts its layout bounds by the raw-coordinate change
 * since the previous event, clamped to the screen size read at construction. On release it
 * animates horizontally to the left or right screen edge, depending on which half of the screen
 * the finger is in. A drag of 50 px or more in either direction disables the view, so the base
 * touch handling does not treat the gesture as a click.
 */
package com.torsanix.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

public class DragImageView extends ImageView {

    private Context mContext;
    private int screenWidth;
    private int screenHeight;
    int lastX, lastY, firstX, firstY;
    int firstLeft, firstTop, lastLeft, lastTop;

    private boolean isMove = false;

    public DragImageView(Context context) {
        super(context);
        init(context);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext) {
        this.mContext = mContext;
        //获取屏幕分辨率
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // The bottom limit for dragging sits 50 px above the display height.
        screenHeight = dm.heightPixels - 50;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("====", "" + event.getAction());
        isMove = false;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                firstX = (int) event.getRawX();
                firstY = (int) event.getRawY();
                firstLeft = getLeft();
                firstTop = getTop();
                lastLeft = getLeft();
                lastTop = getTop();
                // The view is re-enabled at the start of each gesture, because a previous drag may
                // have left it disabled.
                setEnabled(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The change is measured since the previous event, not since touch-down. For
                // example, rawX going from 100 to 112 gives dx 12.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                int left = getLeft() + dx;
                int top = getTop() + dy;
                int right = getRight() + dx;
                int bottom = getBottom() + dy;

                // Each clamp also moves the opposite edge, so the width and height stay unchanged.
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }

                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }

                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - getHeight();
                }

                layout(left, top, right, bottom);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                lastLeft = getLeft();
                lastTop = getTop();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The view's final position is compared with its position at touch-down. For
                // example, a move of 30 px right and 10 px down stays under both limits and keeps
                // the view enabled.
                if (Math.abs(lastLeft - firstLeft) < 50 && Math.abs(lastTop - firstTop) < 50) {
                    setEnabled(true);
                } else {
                    setEnabled(false);
                }

                // 松手后吸附到较近的屏幕左右边缘
                final ValueAnimator mAnimator = ValueAnimator.ofInt((lastX < screenWidth / 2) ? -lastLeft : screenWidth - lastLeft - getMeasuredWidth());
                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Integer value = (Integer) animation.getAnimatedValue();
                        int left = lastLeft + value;
                        int right = lastLeft + value + getMeasuredWidth();
                        // Only the horizontal position is animated. Top and bottom keep their
                        // current values.
                        layout(left, getTop(), right, getBottom());
                    }
                });
                mAnimator.setDuration(300L);
                mAnimator.start();
                break;
        }

        // The base handling runs after this logic and sees the enabled state chosen above.
        return super.onTouchEvent(event);
    }

    /**
     * Multiplies dp by density and rounds half up. For example, 10 at density 2.75 gives
     * (int)(28.0) = 28.
     */
    public int dip2px(float dpValue) {
        final float scale = this.mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
