/*
 * Compound view that inflates layout_text_view into this LinearLayout and styles its two TextViews
 * from the CustomTextViewLayout styleable in the two-argument constructor. Each label gets its own
 * text, color and size, defaulting to #666666 at 14sp for the first and #333333 at 13sp for the
 * second. The setters change the views directly and leave the stored fields untouched, so those
 * fields hold only the values read at construction.
 */
package com.eldatia.oa.module.customer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldatia.oa.R;

public class CustomTextViewLayout extends LinearLayout {

    private int textcolor1;
    private float textSize1;
    private String text1;

    private int textcolor2;
    private float textSize2;
    private String text2;


    private TextView textView1,textView2;

    public CustomTextViewLayout(Context context) {
        super(context);
    }

    public CustomTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_text_view, this);
        textView1 = view.findViewById(R.id.textView1);
        textView2=view.findViewById(R.id.textView2);
        /*
         * 获取属性
         * */
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextViewLayout);
        // Indexes 0 to 5 are raw positions in the generated CustomTextViewLayout array: even ones
        // feed the first label and odd ones feed the second.
        textcolor1 = typedArray.getColor(0, Color.parseColor("#666666"));
        // getDimension returns pixels, and the sp defaults are converted the same way, so both are
        // applied with COMPLEX_UNIT_PX; for example, 14sp at scaledDensity 2.0 becomes 28 px.
        textSize1 = typedArray.getDimension(2, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        text1 = typedArray.getString(4);

        textcolor2 = typedArray.getColor(1, Color.parseColor("#333333"));
        textSize2 = typedArray.getDimension(3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        text2 = typedArray.getString(5);
        textView1.setText(text1);
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
        textView1.setTextColor(textcolor1);
        textView2.setText(text2);
        textView2.setTextColor(textcolor2);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
        // Recycled after all six values are read; the array must not be used after this.
        typedArray.recycle();
    }

    public CustomTextViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public TextView getTextView2() {
        return textView2;
    }

    public TextView getTextView1() {
        return textView1;
    }

    public void setText2(String text2) {
        this.textView2.setText(text2);
    }

    public void setText1(String text1) {
        this.textView1.setText(text1);
    }

    public void setTextcolor2(int textcolor2) {
        this.textView2.setTextColor(textcolor2);
    }

    public void setTextcolor1(int textcolor1) {
        this.textView1.setTextColor(textcolor1);
    }
}
