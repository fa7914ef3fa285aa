/*
 * A VideoView whose size comes only from the layout's measure specs and ignores the video's aspect
 * ratio, so it stretches to fill whatever space its parent gives it.
 */
package com.eldatia.oa.module.train.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.VideoView;

import androidx.annotation.RequiresApi;

public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算宽高
        int width = getDefaultSize(0, widthMeasureSpec);
        // getDefaultSize with a default of 0 takes the spec's size for EXACTLY and AT_MOST, but
        // gives 0 for UNSPECIFIED. For example, the height measures 0 when a vertical ScrollView
        // is the parent.
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
