/*
 * Inline image span that shows a picture fetched by URL through Fresco, vertically centered in its
 * line. A rounded-rectangle default of the requested width is shown until the load callback stores
 * a bitmap drawable in mDrawable. getDrawable then prefers that drawable, and the callback
 * invalidates the TextView so getSize and draw pick up the new size.
 */
package com.eldatia.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.text.style.ImageSpan;
import android.util.Log;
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

public class UrlMiddleImageSpan extends ImageSpan {
    private Drawable mDrawable;
    /**
     * Soft reference: if the view has been collected, the bitmap drawable is created without
     * resources and no redraw is requested.
     */
    private SoftReference<TextView> mTv;
    private String mUrl;
    public UrlMiddleImageSpan(TextView textView, int width,
                              String mUrl) {
        super(getDefaultDrawable(width));
        mTv = new SoftReference<>(textView);
        this.mUrl = mUrl;
        setImageUri(this.mUrl);
    }

    /**
     * Same line-metric adjustment as the background span: half the drawable height plus a quarter
     * of the font height goes above, the difference goes below, and the width returned is
     * bounds.right.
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
    public Drawable getDrawable() {
        if (mDrawable != null) {
            return mDrawable;
        }
        return super.getDrawable();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // 垂直居中
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }

    /**
     * width is in dp, and zero or a negative value falls back to 30dp; the height is always 14dp.
     */
    public static  Drawable getDefaultDrawable(int width) {
        float R = 8;
        float[] outerR = new float[]{R, R, R, R, R, R, R, R};
        ShapeDrawable mDrawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
        mDrawable.getPaint().setColor(0xfff3f3f3);
        mDrawable.setIntrinsicHeight(UIHelper.dip2px(14));
        mDrawable.setIntrinsicWidth(width > 0 ? UIHelper.dip2px(width) : UIHelper.dip2px(30));
        mDrawable.setBounds(0, 0, width > 0 ? UIHelper.dip2px(width) : UIHelper.dip2px(30), UIHelper.dip2px(14));
        return mDrawable;

    }

    private void setImageUri(String mUrl) {
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(mUrl))
                .build();
        // The span is the caller context and callbacks run on the UI thread; on failure nothing
        // happens, so the default drawable stays.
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
                    int width = UIHelper.dip2px(mDrawable.getIntrinsicWidth() / 2);
                    // Logs the computed width at error level with tag span_debug on every
                    // successful load.
                    Log.e("span_debug", "width=" + width);

                    int height = UIHelper.dip2px(14);
                    mDrawable.setBounds(0, 0, width, height);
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
}
