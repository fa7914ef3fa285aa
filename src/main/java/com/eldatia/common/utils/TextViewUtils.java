/*
 * Lazily created singleton that adds strikethrough or underline flags to a TextView's paint and
 * formats prices with one shared two-decimal DecimalFormat.
 */
package com.eldatia.common.utils;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 设置文本样式
 */
public class TextViewUtils {
    private static volatile TextViewUtils instance;
    private DecimalFormat mFormat = new DecimalFormat("#0.00");

    /**
     * Double-checked locking on the class; the volatile field makes the fully built instance
     * visible to other threads.
     */
    public static TextViewUtils getInstance() {
        if (instance == null) {
            synchronized (TextViewUtils.class) {
                if (instance == null) {
                    instance = new TextViewUtils();
                }
            }
        }
        return instance;
    }

    /**
     * ORs the flag into the existing paint flags so other flags survive; a null view is ignored.
     */
    public void setStrikethrough(TextView textView) {
        if (textView != null) {
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG
            );
        }
    }

    public void setUnderLine(TextView textView) {
        if (textView != null) {
            TextPaint tp = textView.getPaint();
            tp.setAntiAlias(true);
            // 设置原环境的画笔下划线
            tp.setFlags(tp.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * E.g. 3.456 gives "3.46". A null argument makes format throw, and the catch then returns
     * "null".
     */
    public String handlePrice(Double originalPrice) {
        String temp;
        try {
            if (mFormat == null) {
                mFormat = new DecimalFormat("#0.00");
            }
            temp = mFormat.format(originalPrice);
        } catch (Exception e) {
            temp = String.valueOf("" + originalPrice);
        }
        return temp;
    }
}
