/*
 * Builds a list row from R.layout.view_custom_item with a first left text and optional icon, a
 * second left text, a first right text and optional icon, a second right text, and top and bottom
 * divider lines. Every constructor ends in attrs, which reads all styled attributes into locals,
 * recycles the TypedArray, inflates the layout, caches the child views and then applies each value
 * through the same public setters that callers can use later. The setters use those cached views,
 * so they work only after attrs has finished. onMeasure keeps the width from the spec and forces
 * the row height, which it also writes into the root child's layout params.
 */
package com.torsanix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsanix.widget.R;

/**
 * Description:  自定义通用的Item。
 */
public class CustomItemView extends RelativeLayout {

    // 默认模块高度
    private static final int DEFAULT_HEIGHT = 45;
    // 默认Text颜色
    private static final String DEFAULT_TEXT_COLOR = "#999999";
    // 默认Item文本大小
    private static final int DEFAULT_TEXT_SIZE = 14;
    // 默认分割线颜色
    private static final String DEFAULT_LINE_COLOR = "#e1e1e1";

    // 默认模块内间距
    private static final int DEFAULT_ITEM_PADDING = 15;

    /**
     * These values pick the side in setTextDrawable. The attribute pass uses LEFT for the first
     * left text and RIGHT for the first right text. TOP and BOTTOM are reached only through that
     * helper's other branches.
     */
    private static final int LEFT = 0;
    private static final int TOP = 1;
    private static final int RIGHT = 2;
    private static final int BOTTOM = 3;

    /**
     * These fields are set once in attrs, right after inflation. Every setter uses them, so no
     * setter may run before the layout is inflated. onMeasure also rewrites the height in
     * mRootView's layout params.
     */
    private View mRootView, mLineTop, mLineBottom;
    private TextView mLeftText, mLeft2Text, mRightText, mRight2Text;

    public CustomItemView(Context context) {
        this(context, null);
    }

    public CustomItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here. defStyleAttr only reaches the superclass, because the
        // attribute read in attrs passes no default style.
        attrs(context, attrs);
    }

    private void attrs(Context context, AttributeSet attrs) {
        // attrs is null when the view is built in code through the one-argument constructor. Any
        // attribute left unset then resolves to the default given to its getter below.
        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.CustomItemView);

        // get margin
        float item_margin_left = typed.getDimension(R.styleable.CustomItemView_item_margin_left, px2dip(DEFAULT_ITEM_PADDING));
        // Both margins default to 15 scaled by density through px2dip. For example, 15 * 2.0 + 0.5
        // gives 30 px at density 2. getDimension returns pixels as a float, and setMargin later
        // receives them truncated to int.
        float item_margin_right = typed.getDimension(R.styleable.CustomItemView_item_margin_right, px2dip(DEFAULT_ITEM_PADDING));

        // get left item
        int item_left_icon = typed.getResourceId(R.styleable.CustomItemView_item_left_icon, 0);
        // getString returns null when the attribute is unset, and setText(null) then shows an
        // empty text.
        String item_left_text = typed.getString(R.styleable.CustomItemView_item_left_text);
        int item_left_text_color = typed.getColor(R.styleable.CustomItemView_item_left_text_color, Color.parseColor(DEFAULT_TEXT_COLOR));
        // getDimensionPixelSize already gives whole pixels. The setters apply them with
        // COMPLEX_UNIT_PX, so the value is not scaled a second time.
        float item_left_text_size = typed.getDimensionPixelSize(R.styleable.CustomItemView_item_left_text_size, px2dip(DEFAULT_TEXT_SIZE));
        // The default of 0 for width or height makes setTextDrawable use the drawable's own
        // minimum size for both sides.
        float item_left_icon_width = typed.getDimension(R.styleable.CustomItemView_item_left_icon_width, 0);
        float item_left_icon_height = typed.getDimension(R.styleable.CustomItemView_item_left_icon_height, 0);
        float item_left_drawable_padding = typed.getDimension(R.styleable.CustomItemView_item_left_drawable_padding, 0);
        // 0 means the attribute is unset. The background setters skip 0, so the layout's own
        // background stays in place.
        int item_left_background = typed.getResourceId(R.styleable.CustomItemView_item_left_background, 0);

        // get left text
        String item_left2_text = typed.getString(R.styleable.CustomItemView_item_left2_text);
        float item_left2_margin_left = typed.getDimension(R.styleable.CustomItemView_item_left2_margin_left, 0);
        int item_left2_text_color = typed.getColor(R.styleable.CustomItemView_item_left2_text_color, Color.parseColor(DEFAULT_TEXT_COLOR));
        float item_left2_text_size = typed.getDimensionPixelSize(R.styleable.CustomItemView_item_left2_text_size, px2dip(DEFAULT_TEXT_SIZE));
        // A width or height of 0 becomes WRAP_CONTENT in setLeft2WidthAndHeight.
        float item_left2_width = typed.getDimension(R.styleable.CustomItemView_item_left2_width, 0);
        float item_left2_height = typed.getDimension(R.styleable.CustomItemView_item_left2_height, 0);
        int item_left2_background = typed.getResourceId(R.styleable.CustomItemView_item_left2_background, 0);

        // get left text padding
        float item_left2_padding_left = typed.getDimension(R.styleable.CustomItemView_item_left2_padding_left, 0);
        // If all four padding values are 0, setLeft2Padding leaves the layout's padding untouched.
        float item_left2_padding_top = typed.getDimension(R.styleable.CustomItemView_item_left2_padding_top, 0);
        float item_left2_padding_right = typed.getDimension(R.styleable.CustomItemView_item_left2_padding_right, 0);
        float item_left2_padding_bottom = typed.getDimension(R.styleable.CustomItemView_item_left2_padding_bottom, 0);

        // get right item
        int item_right_icon = typed.getResourceId(R.styleable.CustomItemView_item_right_icon, 0);
        String item_right_text = typed.getString(R.styleable.CustomItemView_item_right_text);
        int item_right_text_color = typed.getColor(R.styleable.CustomItemView_item_right_text_color, Color.parseColor(DEFAULT_TEXT_COLOR));
        float item_right_text_size = typed.getDimensionPixelSize(R.styleable.CustomItemView_item_right_text_size, px2dip(DEFAULT_TEXT_SIZE));
        float item_right_icon_width = typed.getDimension(R.styleable.CustomItemView_item_right_icon_width, 0);
        float item_right_icon_height = typed.getDimension(R.styleable.CustomItemView_item_right_icon_height, 0);
        float item_right_drawable_padding = typed.getDimension(R.styleable.CustomItemView_item_right_drawable_padding, 0);
        int item_right_background = typed.getResourceId(R.styleable.CustomItemView_item_right_background, 0);

        // get right text
        String item_right2_text = typed.getString(R.styleable.CustomItemView_item_right2_text);
        // This value is passed to setRight2MarginLeft, which applies it as the right margin of the
        // second right text.
        float item_right2_margin_right = typed.getDimension(R.styleable.CustomItemView_item_right2_margin_right, 0);
        int item_right2_text_color = typed.getColor(R.styleable.CustomItemView_item_right2_text_color, Color.parseColor(DEFAULT_TEXT_COLOR));
        float item_right2_text_size = typed.getDimensionPixelSize(R.styleable.CustomItemView_item_right2_text_size, px2dip(DEFAULT_TEXT_SIZE));
        float item_right2_width = typed.getDimension(R.styleable.CustomItemView_item_right2_width, 0);
        float item_right2_height = typed.getDimension(R.styleable.CustomItemView_item_right2_height, 0);
        int item_right2_background = typed.getResourceId(R.styleable.CustomItemView_item_right2_background, 0);

        // get right text padding
        float item_right2_padding_left = typed.getDimension(R.styleable.CustomItemView_item_right2_padding_left, 0);
        float item_right2_padding_top = typed.getDimension(R.styleable.CustomItemView_item_right2_padding_top, 0);
        float item_right2_padding_right = typed.getDimension(R.styleable.CustomItemView_item_right2_padding_right, 0);
        float item_right2_padding_bottom = typed.getDimension(R.styleable.CustomItemView_item_right2_padding_bottom, 0);

        // get line top
        float item_line_top_height = typed.getDimension(R.styleable.CustomItemView_item_line_top_height, 0);
        // The value goes unchanged to setVisibility, so the attribute's values must equal
        // View.VISIBLE, View.INVISIBLE or View.GONE. The default keeps the line shown.
        int item_line_top_visibility = typed.getInt(R.styleable.CustomItemView_item_line_top_visibility, View.VISIBLE);
        // The value is read as a raw int, and the resulting ARGB value goes straight to
        // setBackgroundColor.
        int item_line_top_color = typed.getInt(R.styleable.CustomItemView_item_line_top_color, Color.parseColor(DEFAULT_LINE_COLOR));
        float item_line_top_margin_left = typed.getDimension(R.styleable.CustomItemView_item_line_top_margin_left, 0);
        float item_line_top_margin_right = typed.getDimension(R.styleable.CustomItemView_item_line_top_margin_right, 0);

        // get line bottom
        float item_line_bottom_height = typed.getDimension(R.styleable.CustomItemView_item_line_bottom_height, 0);
        int item_line_bottom_visibility = typed.getInt(R.styleable.CustomItemView_item_line_bottom_visibility, View.VISIBLE);
        int item_line_bottom_color = typed.getColor(R.styleable.CustomItemView_item_line_bottom_color, Color.parseColor(DEFAULT_LINE_COLOR));
        float item_line_bottom_margin_left = typed.getDimension(R.styleable.CustomItemView_item_line_bottom_margin_left, 0);
        float item_line_bottom_margin_right = typed.getDimension(R.styleable.CustomItemView_item_line_bottom_margin_right, 0);

        // Every attribute must be read above this call. The TypedArray must not be touched after
        // it is recycled.
        typed.recycle();


        // 初始化View
        inflate(getContext(), R.layout.view_custom_item, this);
        // These lookups follow inflate, which attaches the layout's views under this
        // RelativeLayout. The casts below assume that the tv_ ids refer to TextViews.
        mRootView = findViewById(R.id.root_view);
        mLineTop = findViewById(R.id.view_top);
        mLineBottom = findViewById(R.id.view_bottom);
        mLeftText = (TextView) findViewById(R.id.tv_left);
        mLeft2Text = (TextView) findViewById(R.id.tv_left2);
        mRightText = (TextView) findViewById(R.id.tv_right);
        mRight2Text = (TextView) findViewById(R.id.tv_right2);

        // The margins replace all four margins of both first texts, so any top or bottom margin
        // set in the layout is cleared.
        setMargin((int) item_margin_left, (int) item_margin_right);

        // With the default width and height of 0, the icon takes its minimum size. A resId of 0
        // leaves the TextView's compound drawables as they were.
        setLeftIcon(item_left_icon, (int) item_left_icon_width, (int) item_left_icon_height);
        setLeftText(item_left_text);
        setLeftTextColor(item_left_text_color);
        setLeftTextSize(item_left_text_size);
        setLeftDrawablePadding((int) item_left_drawable_padding);
        setLeftBackground(item_left_background);

        // Unlike setRight2Text, this setter keeps the view visible even when the text is null or
        // empty.
        setLeft2Text(item_left2_text);
        setLeft2MarginLeft((int) item_left2_margin_left);
        setLeft2WidthAndHeight((int) item_left2_width, (int) item_left2_height);
        setLeft2TextColor(item_left2_text_color);
        setLeft2TextSize(item_left2_text_size);
        setLeft2Background(item_left2_background);
        setLeft2Padding((int) item_left2_padding_left, (int) item_left2_padding_top,
                (int) item_left2_padding_right, (int) item_left2_padding_bottom);


        setRightIcon(item_right_icon, (int) item_right_icon_width, (int) item_right_icon_height);
        setRightText(item_right_text);
        setRightTextColor(item_right_text_color);
        setRightTextSize(item_right_text_size);
        setRightDrawablePadding((int) item_right_drawable_padding);
        setRightBackground(item_right_background);

        // A missing or empty text hides the second right text with GONE.
        setRight2Text(item_right2_text);
        setRight2MarginLeft((int) item_right2_margin_right);
        setRight2WidthAndHeight((int) item_right2_width, (int) item_right2_height);
        setRight2TextColor(item_right2_text_color);
        setRight2TextSize(item_right2_text_size);
        setRight2Background(item_right2_background);
        setRight2Padding((int) item_right2_padding_left, (int) item_right2_padding_top,
                (int) item_right2_padding_right, (int) item_right2_padding_bottom);


        // The line height setters change the layout params without calling requestLayout. The
        // margin setter called after them for the same line makes that request.
        setLineTopHeight((int) item_line_top_height);
        setLineTopVisibility(item_line_top_visibility);
        setLineTopColor(item_line_top_color);
        setLineTopMargin((int) item_line_top_margin_left, (int) item_line_top_margin_right);

        setLineBottomHeight((int) item_line_bottom_height);
        setLineBottomVisibility(item_line_bottom_visibility);
        setLineBottomColor(item_line_bottom_color);
        setLineBottomMargin((int) item_line_bottom_margin_left, (int) item_line_bottom_margin_right);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures the children first, using their layout params as they stand at
        // that moment.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width is the spec size in every mode, so a WRAP_CONTENT width inside a 1080 px
        // parent (AT_MOST 1080) measures as 1080.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        // Only the layout params field changes here. The children were already measured above with
        // the old value, so the new height applies on a later pass.
        mRootView.getLayoutParams().height = height;

        super.setMeasuredDimension(width, height);
    }

    /**
     * The height is 45 scaled by density for UNSPECIFIED and AT_MOST, and the exact spec size for
     * EXACTLY. For example, wrap_content at density 1.5 gives (int)(45 * 1.5 + 0.5) = 68 px, while
     * an EXACTLY spec of 120 gives 120.
     */
    public int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        int result;
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                result = px2dip(DEFAULT_HEIGHT);
                break;

            case MeasureSpec.EXACTLY:
                result = specSize;
                break;

            // This branch runs only for a mode outside the three MeasureSpec modes.
            default:
                result = 0;
                break;
        }

        return result;
    }

    /**
     * setMargins replaces all four margins of each text. The left text gets only a left margin and
     * the right text only a right margin.
     */
    public void setMargin(int left, int right) {
        RelativeLayout.LayoutParams mLeftTextParam = (RelativeLayout.LayoutParams) mLeftText.getLayoutParams();
        RelativeLayout.LayoutParams mRightTextParam = (RelativeLayout.LayoutParams) mRightText.getLayoutParams();
        mLeftTextParam.setMargins(left, 0, 0, 0);
        mRightTextParam.setMargins(0, 0, right, 0);
        mLeftText.requestLayout();
        mRightText.requestLayout();
    }

    /**
     * This setter replaces all compound drawables of the first left text with just this left one,
     * unless resId is 0.
     */
    public void setLeftIcon(int resId, int width, int height) {
        setTextDrawable(mLeftText, resId, width, height, LEFT);
    }

    public void setLeftDrawablePadding(int padding) {
        mLeftText.setCompoundDrawablePadding(padding);
    }

    public void setLeftText(String txt) {
        mLeftText.setText(txt);
    }

    public void setLeftTextColor(int color) {
        mLeftText.setTextColor(color);
    }

    /**
     * The value is taken as raw pixels, so the user's font scale does not change it here.
     */
    public void setLeftTextSize(float px) {
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    /**
     * A resId of 0 is ignored, so this method cannot clear a background once it has been set.
     */
    public void setLeftBackground(int resId) {
        if (resId == 0) return;
        mLeftText.setBackgroundResource(resId);
    }

    public void setLeft2Text(String txt) {
        mLeft2Text.setText(txt);
    }

    /**
     * 0 stands for WRAP_CONTENT. For example, (0, 30) gives a wrapping width and a height of 30
     * px.
     */
    public void setLeft2WidthAndHeight(int width, int height) {
        width = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
        height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;

        mLeft2Text.getLayoutParams().width = width;
        mLeft2Text.getLayoutParams().height = height;
        mLeft2Text.requestLayout();
    }

    /**
     * This setter replaces all four margins with (left, 0, 0, 0).
     */
    public void setLeft2MarginLeft(int left) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mLeft2Text.getLayoutParams();
        rlp.setMargins(left, 0, 0, 0);
        mLeft2Text.requestLayout();
    }

    public void setLeft2TextColor(int color) {
        mLeft2Text.setTextColor(color);
    }

    public void setLeft2TextSize(float px) {
        mLeft2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setLeft2Background(int resId) {
        if (resId == 0) return;
        mLeft2Text.setBackgroundResource(resId);
    }

    /**
     * If all four values are 0, the call is ignored, so this method cannot reset the padding to
     * zero.
     */
    public void setLeft2Padding(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) return;
        mLeft2Text.setPadding(left, top, right, bottom);
    }

    /**
     * This overload takes an int and changes only the visibility. The text stays as it is.
     */
    public void setLeft2Text(int visibility) {
        mLeft2Text.setVisibility(visibility);
    }

    public void setRightIcon(int resId, int width, int height) {
        setTextDrawable(mRightText, resId, width, height, RIGHT);
    }

    public void setRightDrawablePadding(int padding) {
        mRightText.setCompoundDrawablePadding(padding);
    }

    public void setRightText(String txt) {
        mRightText.setText(txt);
    }

    public void setRightTextColor(int color) {
        mRightText.setTextColor(color);
    }

    public void setRightTextSize(float px) {
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setRightBackground(int resId) {
        if (resId == 0) return;
        mRightText.setBackgroundResource(resId);
    }

    /**
     * The visibility follows the text: null or empty gives GONE, and anything else gives VISIBLE.
     * The text is set in both cases.
     */
    public void setRight2Text(String txt) {
        mRight2Text.setVisibility(TextUtils.isEmpty(txt) ? View.GONE : View.VISIBLE);
        mRight2Text.setText(txt);
    }

    public void setRight2Text(int visibility) {
        mRight2Text.setVisibility(visibility);
    }

    public void setRight2WidthAndHeight(int width, int height) {
        width = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
        height = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;

        mRight2Text.getLayoutParams().width = width;
        mRight2Text.getLayoutParams().height = height;
        mRight2Text.requestLayout();
    }

    /**
     * This setter replaces all four margins with (0, 0, right, 0), so the value acts as a right
     * margin. attrs passes item_right2_margin_right here.
     */
    public void setRight2MarginLeft(int right) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mRight2Text.getLayoutParams();
        rlp.setMargins(0, 0, right, 0);
        mRight2Text.requestLayout();
    }

    public void setRight2TextColor(int color) {
        mRight2Text.setTextColor(color);
    }

    public void setRight2TextSize(float px) {
        mRight2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setRight2Background(int resId) {
        if (resId == 0) return;
        mRight2Text.setBackgroundResource(resId);
    }

    private void setRight2Padding(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) return;
        mRight2Text.setPadding(left, top, right, bottom);
    }

    /**
     * A height of 0 is ignored, so the layout's line height stays. No layout is requested here.
     */
    public void setLineTopHeight(int height) {
        if (height == 0) return;
        mLineTop.getLayoutParams().height = height;
    }

    public void setLineTopColor(int color) {
        mLineTop.setBackgroundColor(color);
    }

    /**
     * This setter replaces all four margins of the top line with (left, 0, right, 0).
     */
    public void setLineTopMargin(int left, int right) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mLineTop.getLayoutParams();
        rlp.setMargins(left, 0, right, 0);
        mLineTop.requestLayout();
    }

    public void setLineTopVisibility(int visibility) {
        mLineTop.setVisibility(visibility);
    }

    /**
     * This works the same way as setLineTopHeight: 0 keeps the layout's height, and no layout is
     * requested.
     */
    public void setLineBottomHeight(int height) {
        if (height == 0) return;
        mLineBottom.getLayoutParams().height = height;
    }

    public void setLineBottomColor(int color) {
        mLineBottom.setBackgroundColor(color);
    }

    public void setLineBottomMargin(int left, int right) {
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mLineBottom.getLayoutParams();
        rlp.setMargins(left, 0, right, 0);
        mLineBottom.requestLayout();
    }

    public void setLineBottomVisibility(int visibility) {
        mLineBottom.setVisibility(visibility);
    }


    /**
     * The helper sizes the drawable and installs it on one side of the TextView. A resId of 0
     * returns before any drawable is loaded.
     */
    private void setTextDrawable(TextView textView, int resId, int width, int height, int location) {
        if (resId == 0) return;

        // An id that does not resolve to a drawable makes getDrawable throw
        // Resources.NotFoundException.
        Drawable drawable = getResources().getDrawable(resId);
        // If either side is 0, both sides fall back to the drawable's own minimum size. For
        // example, (24, 0) ignores the 24 as well.
        if (width == 0 || height == 0) {
            width = drawable.getMinimumWidth();
            height = drawable.getMinimumHeight();
        }
        drawable.setBounds(0, 0, width, height);

        if (location == LEFT) {
            // setCompoundDrawables replaces all four sides, so setting one side clears the other
            // three. The drawable needs the bounds set above to be drawn.
            textView.setCompoundDrawables(drawable, null, null, null);

        } else if (location == TOP) {
            textView.setCompoundDrawables(null, drawable, null, null);

        } else if (location == RIGHT) {
            textView.setCompoundDrawables(null, null, drawable, null);

        } else if (location == BOTTOM) {
            textView.setCompoundDrawables(null, null, null, drawable);
        }
    }


    /**
     * 将长度值（dp）转换为像素值（px）
     */
    private int px2dip(int pxValue) {
        // Multiplies the value by density and rounds half up. For example, 14 at density 3.0 gives
        // (int)(42.5) = 42.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }

}
