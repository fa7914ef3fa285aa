/*
 * Inline span that paints its text centered on a background picture fetched by URL through Fresco.
 * Until the fetch delivers, getDrawable returns a rounded-rectangle default sized from the text.
 * The load callback swaps in a bitmap drawable and invalidates the TextView, so getSize and draw
 * run again. The constructor captures text size and color from the view, and draw paints the
 * drawable and then the text.
 */
package com.eldatia.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.lang.ref.SoftReference;

public class UrlBgImageSpan extends ImageSpan {

    private Drawable mDrawable;
    /**
     * Soft reference, so the span does not keep the view alive; once it is cleared, the drawable
     * is built without resources and no redraw is requested.
     */
    private SoftReference<TextView> mTv;
    /**
     * Text width in pixels plus UIHelper.dip2px(5); the loaded bitmap gets this width.
     */
    final int mContentWidth;
    private int textSize = 20;
    private int color = Color.GRAY;

    public UrlBgImageSpan(TextView textView, String content,
                          String mUrl) {
        // super() must come first, so the default drawable is built statically from the content
        // and the view's text size.
        super(getDefaultDrawable(content, textView.getTextSize()));
        this.mContentWidth = getTextWidth(content, textView.getTextSize());
        mTv = new SoftReference<>(textView);
        textSize = (int) textView.getTextSize();
        color = textView.getTextColors().getDefaultColor();
        setImageUri(mUrl);
    }

    float textboundhight;
    float textY;

    /**
     * Reserves room for the drawable around the line. Example: a drawable height of 42 and a font
     * height of 40 give centerY 21 and quarterY 10, so ascent becomes -31 and descent 11. The
     * returned width is bounds.right, which equals the width because bounds start at left 0.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {

        Drawable d = getDrawable();
        if (d == null) {
            return 0;
        }

        final Rect bounds = d.getBounds();
        if (fm != null) {
            final Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            final int fontHeight = fmPaint.bottom - fmPaint.top;
            final int drHeight = bounds.bottom - bounds.top;
            final int centerY = drHeight / 2;
            final int quarterY = fontHeight / 4;
            final int top = centerY - quarterY;

            fm.top = fm.ascent = -(centerY + quarterY);
            fm.bottom = top;
            fm.descent = top;
        }
        return bounds.right;


    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        String content = text.subSequence(start, end).toString();
        Rect textBound = new Rect();
        paint.setTextSize(textSize);
        paint.getTextBounds(content, 0, content.length(), textBound);


        Drawable b = getDrawable();
        // The drawable is stretched to the full line between top and bottom and widened to the
        // measured text plus 5dp. Its bottom then equals the line bottom, so transY is zero unless
        // baseline alignment subtracts the descent.
        b.setBounds(0, top, textBound.width() + UIHelper.dip2px(5), bottom);

        Drawable child = getDrawable();
        canvas.save();
        int transY = bottom - child.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }

        canvas.translate(x, transY);
        child.draw(canvas);
        canvas.restore();

        // The text uses the color and size captured from the TextView, overwriting both on the
        // paint passed in.
        paint.setColor(color);
        Rect bound = getDrawable().getBounds();
        // 计算文字居中位置
        float tx = x + bound.width() / 2 - textBound.width() / 2;
        // 计算y值
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float bottomz = fontMetrics.bottom;
        float topz = fontMetrics.top;
        // Centers the glyph box on the drawable: with bounds 100 to 140 (centerY 120), font top
        // -38 and bottom 10, the baseline is 120 + 19 - 5 - 1 = 133.
        float baseline = bound.centerY() - topz / 2 - bottomz / 2 - 1;
        canvas.drawText(content, tx, baseline, paint);
    }

    //设置url
    private void setImageUri(String mUrl) {
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(mUrl))
                .build();
        // The span itself is passed as caller context. The subscriber runs on the UI thread, so
        // mDrawable is replaced and the view invalidated there; a failed fetch leaves the default
        // drawable in place.
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    Bitmap b = com.eldatia.common.Utils.fromFresco(bitmap);
                    if (mTv.get() != null) {
                        mDrawable = new BitmapDrawable(mTv.get().getResources(), b);
                    } else {
                        mDrawable = new BitmapDrawable(b);
                    }
                    //图片大小
                    int height = UIHelper.dip2px(14);
                    // The bitmap is sized to the text-based width and a fixed 14dp height,
                    // whatever its own dimensions.
                    mDrawable.setBounds(0, 0, mContentWidth, height);
                    //重新绘制
                    if (mTv.get() != null) {
                        mTv.get().invalidate();
                    }
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {

            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    @Override
    public Drawable getDrawable() {
        if (mDrawable != null) {
            return mDrawable;
        }
        return super.getDrawable();
    }


    /**
     * Rounded rectangle with 8px corner radii and a fixed fill color, 14dp high and as wide as the
     * text bounds at the given size plus 5dp.
     */
    public static Drawable getDefaultDrawable(String content, float size) {
        float r = 8;
        float[] outerR = new float[]{r, r, r, r, r, r, r, r};
        ShapeDrawable mDrawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
        mDrawable.getPaint().setColor(0xfff3f3f3);
        mDrawable.setIntrinsicHeight(UIHelper.dip2px(14));

        Rect textBound = new Rect();
        Paint paint = new Paint();
        paint.setTextSize(size);
        paint.getTextBounds(content, 0, content.length(), textBound);
        int width = textBound.width();

        mDrawable.setIntrinsicWidth(width + UIHelper.dip2px(5));
        mDrawable.setBounds(0, 0, width + UIHelper.dip2px(5), UIHelper.dip2px(14));
        return mDrawable;
    }

    public static int getTextWidth(String text, float textSize) {
        Rect bounds = new Rect();
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.getTextBounds(text, 0, text.length(), bounds);

        return bounds.width() + UIHelper.dip2px(5);
    }
}
