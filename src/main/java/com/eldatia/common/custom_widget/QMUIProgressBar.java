/*
 * Draws a rounded progress bar with optional centred text entirely in onDraw, from the clamped
 * value kept in mValue. Both setters only store their value and call invalidate, so each change
 * leads to a redraw. The text is asked from the generator on every draw, and a null generator or
 * null text draws none. The colours and the 12 sp text size are fixed in the constructor.
 */
package com.eldatia.common.custom_widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A flat horizontal progress bar (0 to 100) with a text in its middle, which a
 * {@link QMUIProgressBarTextGenerator} makes from the value (e.g. "42%").
 */
public class QMUIProgressBar extends View {

    private static final int MAX_VALUE = 100;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mValue;
    private QMUIProgressBarTextGenerator mTextGenerator;

    public QMUIProgressBar(Context context) {
        this(context, null);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundPaint.setColor(Color.parseColor("#e5e5e5"));
        mProgressPaint.setColor(Color.parseColor("#2c7bff"));
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        // Example: setProgress(130) stores 100 and setProgress(-5) stores 0.
        mValue = Math.max(0, Math.min(MAX_VALUE, progress));
        invalidate();
    }

    public void setQMUIProgressBarTextGenerator(QMUIProgressBarTextGenerator textGenerator) {
        mTextGenerator = textGenerator;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Using half the inner height as the corner radius gives fully rounded ends.
        float radius = height / 2;
        mRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
        // Only the right edge moves for the fill: with a 200 px inner width and value 42 it ends
        // 200*42/100 = 84 px past the left padding.
        mRect.right = getPaddingLeft() + width * mValue / MAX_VALUE;
        canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        if (mTextGenerator != null) {
            String text = mTextGenerator.generateText(this, mValue, MAX_VALUE);
            if (text != null) {
                Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
                // Ascent is negative and descent positive, so subtracting their mean from the
                // vertical centre centres the glyphs; for example, ascent -11 and descent 3 put
                // the baseline 4 px below the centre.
                float baseline = getPaddingTop() + height / 2 - (metrics.ascent + metrics.descent) / 2;
                canvas.drawText(text, getPaddingLeft() + width / 2, baseline, mTextPaint);
            }
        }
    }

    public interface QMUIProgressBarTextGenerator {
        String generateText(QMUIProgressBar progressBar, int value, int maxValue);
    }
}
