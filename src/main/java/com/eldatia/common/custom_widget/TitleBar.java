/*
 * A title bar that inflates a fixed layout of left, middle and right slots into itself. The slots
 * are an image button, a text view and a replaceable container on each side, plus a middle title.
 * XML attributes are read once during construction and routed through the same public setters
 * callers use later. Each setter returns this, so calls can be chained. setStatusBar resizes the
 * inner root to fit under a translucent status bar.
 */
package com.eldatia.common.custom_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.eldatia.common.R;

import java.lang.reflect.Field;

public class TitleBar extends FrameLayout {

	private ImageButton mIbLeft;
	private TextView mTvLeft;
	private ImageButton mIbRight;
	private TextView mTvMiddleText;
	private FrameLayout mLayoutLeftContainer;
	private TextView mTvRightText;
	private ViewGroup mLayoutMiddleContainer;
	private FrameLayout mLayoutRightContainer;
	private View mRootView;

	public TitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public TitleBar(Context context) {
		this(context, null);
	}

	private void init(AttributeSet attrs) {
		// Inflation must come first; the lookups below find children of the inflated layout.
		View.inflate(getContext(), R.layout.view_titlebar, this);

		mIbLeft = (ImageButton) findViewById(R.id.title_left_1);
		mTvLeft = (TextView) findViewById(R.id.title_left_text);
		mIbRight = (ImageButton) findViewById(R.id.title_right_1);
		mTvMiddleText = (TextView) findViewById(R.id.title_middle_text);
		mLayoutMiddleContainer = (ViewGroup) findViewById(R.id.title_middle_container);
		mLayoutLeftContainer = (FrameLayout) findViewById(R.id.title_left_container);
		mLayoutRightContainer = (FrameLayout) findViewById(R.id.title_right_container);
		mTvRightText = (TextView) findViewById(R.id.title_right_text);
		mRootView = findViewById(R.id.title_root_title);

		// 获取自定义属性
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
		// -1 marks an attribute that was not given. Each setter below runs only for given
		// attributes, so otherwise the layout's own defaults stay.
		int leftImg = ta.getResourceId(R.styleable.TitleBar_leftImg, -1);
		String leftText = ta.getString(R.styleable.TitleBar_leftText);
		String rightText = ta.getString(R.styleable.TitleBar_rightText);
		int rightImg = ta.getResourceId(R.styleable.TitleBar_rightImg, -1);
		int rightTextBg = ta.getResourceId(R.styleable.TitleBar_rightTextBg, -1);
		float rightBtnWidth = ta.getDimension(R.styleable.TitleBar_rightBtnWidth, -1f);
		// 0 doubles as "not given", so a fully transparent color set in XML is ignored.
		int titleTextColor = ta.getColor(R.styleable.TitleBar_titleTextColor, 0);
		String titleText = ta.getString(R.styleable.TitleBar_titleText);
		int titleBackground = ta.getResourceId(R.styleable.TitleBar_titleBackground, -1);

		if (leftImg != -1) {
			setLeftImageBtn(leftImg);
		}
		if (!TextUtils.isEmpty(leftText)) {
			setLeftText(leftText);
		}
		if (rightImg != -1) {
			setRightImageBtn(rightImg);
		}
		if (rightTextBg != -1) {
			setRightTextBg(rightTextBg);
		}
		if (rightBtnWidth != -1) {
			setRightBtnWidth(rightBtnWidth);
		}
		if (titleTextColor != 0) {
			setTitleTextColor(titleTextColor);
		}
		if (!TextUtils.isEmpty(titleText)) {
			setTitleText(titleText);
		}
		if (!TextUtils.isEmpty(rightText)) {
			setRightText(rightText);
		}
		if (titleBackground != -1) {
			// Sets the inner root's background, not this frame's own.
			mRootView.setBackgroundResource(titleBackground);
		}

		ta.recycle();// 使用完毕,回收
	}

	/**
	 * A null view is ignored. Otherwise any earlier child is removed first, so the slot holds at
	 * most the one view added here.
	 */
	public TitleBar setLeftContainer(View view) {
		if (view == null) {
			return this;
		}
		mLayoutLeftContainer.setVisibility(VISIBLE);
		mLayoutLeftContainer.removeAllViews();
		mLayoutLeftContainer.addView(view);
		return this;
	}

	/**
	 * The middle container sits apart from the title text. Filling it does not hide the title
	 * text.
	 */
	public TitleBar setMiddleContainer(View view) {
		if (view == null) {
			return this;
		}
		mLayoutMiddleContainer.setVisibility(VISIBLE);
		mLayoutMiddleContainer.removeAllViews();
		mLayoutMiddleContainer.addView(view);
		return this;
	}

	public TitleBar setRightContainer(View view) {
		mLayoutRightContainer.setVisibility(VISIBLE);
		mLayoutRightContainer.removeAllViews();
		mLayoutRightContainer.addView(view);
		return this;
	}

	/**
	 * Showing the button is part of setting its image, because the layout may start with it
	 * hidden.
	 */
	public TitleBar setLeftImageBtn(int resId) {
		mIbLeft.setVisibility(VISIBLE);
		mIbLeft.setImageResource(resId);
		return this;
	}

	public TitleBar setLeftText(String text) {
		mTvLeft.setVisibility(VISIBLE);
		mTvLeft.setText(text);
		return this;
	}

	public TitleBar setRightImageBtn(int resId) {
		mIbRight.setVisibility(VISIBLE);
		mIbRight.setImageResource(resId);
		return this;
	}

	public TitleBar setRightTextBg(int resId) {
		mTvRightText.setBackgroundResource(resId);
		return this;
	}

	public TitleBar setRightText(String text) {
		mTvRightText.setText(text);
		mTvRightText.setVisibility(VISIBLE);
		return this;
	}

	public TitleBar setRightTextColor(int color) {
		mTvRightText.setTextColor(color);
		return this;
	}

	/**
	 * The width is truncated, for example 48.7f becomes 48. The params object is changed in place
	 * without a layout request, so it shows at the next layout pass.
	 */
	public TitleBar setRightBtnWidth(float width) {
		ViewGroup.LayoutParams layoutParams = mIbRight.getLayoutParams();
		layoutParams.width = (int) width;
		return this;
	}

	public TitleBar setTitleTextColor(int color) {
		mTvMiddleText.setTextColor(color);
		return this;
	}

	/**
	 * Null or empty text leaves the current title and its visibility unchanged.
	 */
	public TitleBar setTitleText(String text) {
		if (TextUtils.isEmpty(text)) {
			return this;
		}
		mTvMiddleText.setVisibility(VISIBLE);
		mTvMiddleText.setText(text);
		return this;
	}

	/**
	 * Only the left image button gets the listener; the left text view gets none.
	 */
	public TitleBar setLeftOnClickListener(OnClickListener onClickListener) {
		mIbLeft.setOnClickListener(onClickListener);
		return this;
	}

	/**
	 * Only the right image button gets this listener; clicks on the right text use
	 * setRightTextOnClickListener.
	 */
	public TitleBar setRightOnClickListener(OnClickListener onClickListener) {
		mIbRight.setOnClickListener(onClickListener);
		return this;
	}

	public TitleBar setRightTextOnClickListener(OnClickListener onClickListener) {
		mTvRightText.setOnClickListener(onClickListener);
		return this;
	}

	/**
	 * This takes a resource id and applies it to the inner root.
	 */
	public TitleBar setBackground(int backgroundId) {
		mRootView.setBackgroundResource(backgroundId);
		return this;

	}

	/**
	 * 将标题栏高度设为状态栏高度加默认高度 49dp
	 */
	public void setStatusBar() {
		if (mRootView == null) {
			return;
		}
		// Before KitKat only the default height is used.
		int height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getStatusBarHeight() : 0;
		// Despite its name, px2dip turns 49 into pixels. At density 3 that is 147 px, and with a
		// 72 px status bar the root becomes 219 px tall.
		int defaultHeight = px2dip(49);
		// The cast needs the root's params to be FrameLayout.LayoutParams; other params types
		// throw ClassCastException.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRootView.getLayoutParams();
		params.height = height + defaultHeight;
		mRootView.requestLayout();
	}

	/**
	 * 取得状态栏高度
	 * 
	 * @return 状态栏高度(像素)，获取失败时为0
	 */
	private int getStatusBarHeight() {
		int statusHeight = 0;
		try {
			// Reads the platform's internal status_bar_height dimen id by reflection. Any failure
			// leaves the result at 0.
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object obj = clazz.newInstance();
			Field field = clazz.getField("status_bar_height");
			// The field value is a resource id, which getDimensionPixelSize turns into pixels for
			// this device.
			int temp = Integer.parseInt(field.get(obj).toString());
			statusHeight = getResources().getDimensionPixelSize(temp);
		} catch (Exception e) {
			// 获取失败时返回0
		}
		return statusHeight;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位转成为 px(像素)
	 */
	public int px2dip(int pxValue) {
		final float scale = getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 49 gives 74.
		return (int) (pxValue * scale + 0.5f);
	}
}
