/*
 * Draws a gradient shape inset from the top and bottom of the area it is given, by adjustable
 * margins.
 */
package com.eldatia.common.utils;

import android.graphics.drawable.GradientDrawable;

/**
 *      描述：自定义GradientDrawable
 */

public class MarginDrawable extends GradientDrawable {
  private int mMarginTop = 0;
  private int mMarginBottom = 0;

  /**
   * New margins take effect only on the next setBounds call, because the setters just request a
   * redraw.
   */
  @Override public void setBounds(int left, int top, int right, int bottom) {
    super.setBounds(left, top + mMarginTop, right, bottom - mMarginBottom);
  }

  public void setMarginTop(int topMargin) {
    mMarginTop = topMargin;
    invalidateSelf();
  }

  public void setMarginBottom(int bottomMargin) {
    mMarginBottom = bottomMargin;
    invalidateSelf();
  }
}
