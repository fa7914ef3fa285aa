/*
 * Compound view that inflates layout_text_edit into this LinearLayout, pairing a label TextView
 * with an EditText. The two-argument constructor, which XML inflation calls, reads the
 * CustomerLayout styleable for the label's text, color and size and the hint's text, color and
 * size, applies them, then recycles the TypedArray. After that, settext and sethint change the
 * label and hint, and the getters expose both child views so callers can read input or restyle
 * them.
 */
package com.eldatia.oa.module.customer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldatia.oa.R;

public class CustomEditTextLayout extends LinearLayout {
    /**
     * 定义的属性
     */
    private int textcolor;
    private float textSize;
    private String text;
    /*
     * edittext
     * */
    private String hint;
    private float editSize;
    private int editColor;
    private TextView textView;
    private EditText editText;


    public CustomEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        /*
         * 关联布局
         * */
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_text_edit, this);
        editText = view.findViewById(R.id.editText);
        textView = view.findViewById(R.id.textView);

        /*
         * 获取属性
         * */
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomerLayout);
        // Attributes are read by raw index, so the indexes 0 to 5 must match the positions in the
        // generated CustomerLayout array; an unset label color falls back to #333333.
        textcolor = typedArray.getColor(4, Color.parseColor("#333333"));
        // The 14sp default is converted to pixels (14 × scaledDensity, e.g. 42 px at 3.0), the
        // same unit getDimension returns, which is why sizes are applied with COMPLEX_UNIT_PX
        // below.
        textSize = typedArray.getDimension(5, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                14, getResources().getDisplayMetrics()));
        text = typedArray.getString(3);

        editColor = typedArray.getColor(0, Color.GRAY);
        editSize = typedArray.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                14, getResources().getDisplayMetrics()));
        hint = typedArray.getString(2);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textcolor);
        editText.setHint(hint);
        // The color read at index 0 tints only the hint, not the typed text.
        editText.setHintTextColor(editColor);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editSize);
        // Recycled once every value has been read; the array must not be touched after this.
        typedArray.recycle();
    }

    public CustomEditTextLayout(Context context) {
        super(context);

    }

    public CustomEditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void settext(String text) {
        this.text = text;
        textView.setText(text);
    }

    public void sethint(String hint) {
        this.hint = hint;
        editText.setHint(hint);
    }

    public TextView getTextView() {
        return textView;
    }

    public EditText getEditText() {
        return editText;
    }
}
