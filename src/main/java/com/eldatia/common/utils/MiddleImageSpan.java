/*
 * Draws an image span centred vertically on the text line, with an optional extra vertical shift.
 */
package com.eldatia.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 *
 * 描述：图文混排垂直方向位置调整的工具类
 */
public class MiddleImageSpan extends ImageSpan {
  private int mTransTop;

  public MiddleImageSpan(Bitmap bitmap) {
    super(bitmap);
  }

  public MiddleImageSpan(Context context, int drawableId) {
    super(context, drawableId);
  }

  /**
   * The font metrics are centred on the image's middle and span half the font height. For example,
   * a 40 px image and a 32 px font give top 12 and bottom 28, so ascent is -28 and descent is 12.
   * The width is the drawable's right bound.
   */
  @Override public int getSize(Paint paint, CharSequence text, int start, int end,
      Paint.FontMetricsInt fm) {
    Drawable d = getDrawable();
    if (d == null) return 0;
    Rect rect = d.getBounds();
    if (fm != null) {
      Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
      int fontHeight = fmPaint.bottom - fmPaint.top;
      int drHeight = rect.bottom - rect.top;
      int top = drHeight / 2 - fontHeight / 4;
      int bottom = drHeight / 2 + fontHeight / 4;
      fm.ascent = -bottom;
      fm.top = -bottom;
      fm.bottom = top;
      fm.descent = top;
    }
    return rect.right;
  }

  @Override public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
      int y, int bottom, Paint paint) {
    Drawable b = getDrawable();
    canvas.save();
    int drHeight = b.getBounds().bottom;
    // Centres the image in the line: with top 0, bottom 60 and a 40 px image, transY is 10. The
    // mTransTop shift is added after this.
    int transY = (bottom - top - drHeight) / 2 + top;
    canvas.translate(x, transY + mTransTop);
    b.draw(canvas);
    canvas.restore();
  }

  public void setTransTop(int top) {
    mTransTop = top;
  }
}
