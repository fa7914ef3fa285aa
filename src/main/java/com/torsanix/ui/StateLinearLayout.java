/*
 * Lays out a row of tab-like children, marks one as selected and can draw a colored bar under it.
 * onFinishInflate tags each child with its index and routes clicks through one shared listener to
 * OnItemClickListener. Selection changes only through selecteChild and resetChildState, which also
 * set mPosition for the bar drawn in dispatchDraw. animView scales child text and fades a first
 * element by a fraction.
 */
package com.torsanix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StateLinearLayout extends LinearLayout {
	private OnItemClickListener mItemListener;
	private ChildViewClikListener mListener = new ChildViewClikListener();
	private Paint mPaint;
	private int mPosition;
	DisplayMetrics dm;
	private int mLineWidth;
	private boolean mIsDrawBottomLine = false;

	public StateLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public StateLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public StateLinearLayout(Context context) {
		super(context);
		init();
	}

	/**
	 * Default bar color, and a 2dp stroke converted to pixels with the screen density.
	 */
	private void init() {
		dm = this.getResources().getDisplayMetrics();
		mPaint = new Paint();
		mPaint.setColor(0xfff75b47);
		mPaint.setStrokeWidth(2 * dm.density);
	}

	public void setLineColor(int color) {
		mPaint.setColor(color);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		int childCount = this.getChildCount();
		for (int i = 0; i < childCount; i++) {
			// 将子view的position值作为tag,这样可以在点击监听中获取点击的第几个view
			this.getChildAt(i).setTag(i);
			this.getChildAt(i).setOnClickListener(mListener);
		}
		// 默认选中第一个view
		if (childCount >= 1) {
			this.getChildAt(0).setSelected(true);
			// Each bar segment is an equal share of the full screen width, not of this view's
			// width; e.g. 1080px over 4 children gives 270px. mPosition still holds its default 0,
			// so the bar starts under the first child.
			mLineWidth = dm.widthPixels / childCount;
		}
	}

	/**
	 * 重置所有子view的状态，未选中
	 */
	public void resetChildState() {
		// With -1 the bar spans from -mLineWidth to 0, entirely left of the view, so no bar shows
		// after a reset.
		this.mPosition = -1;
		int childCount = this.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = this.getChildAt(i);
			// For ViewGroup children only the grandchildren are deselected, not the child itself.
			if (child instanceof ViewGroup) {
				// 如果子view是ViewGroup类型的view，则需要将其中的子view都设为取消选中状态
				ViewGroup groupChild = (ViewGroup) child;
				int groupChildCount = groupChild.getChildCount();
				for (int j = 0; j < groupChildCount; j++) {
					groupChild.getChildAt(j).setSelected(false);
				}
			} else {
				child.setSelected(false);
			}
		}
	}

	/**
	 * 选择某个子view,该子view在父view的位置为position
	 * 
	 * @param position
	 */
	public void selecteChild(int position) {
		// mPosition is stored before the range check, so the bar moves even when no child gets
		// selected; other children are not deselected here.
		this.mPosition = position;
		if (position >= 0 && this.getChildCount() > position) {
			View view = this.getChildAt(position);
			if (view instanceof ViewGroup) {
				// 如果子view是ViewGroup类型的view，则需要将其中的子view都设为选中状态
				ViewGroup groupView = (ViewGroup) view;
				int groupChildCount = groupView.getChildCount();
				for (int i = 0; i < groupChildCount; i++) {
					groupView.getChildAt(i).setSelected(true);
				}
			} else {
				view.setSelected(true);
			}
		}

		this.invalidate();
	}

	public int getSeletedPosition() {
		return this.mPosition;
	}

	/**
	 * 点击监听接口
	 * 
	 */
	public interface OnItemClickListener {
		public void onItemClick(int position);
	}

	private class ChildViewClikListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (null != mItemListener) {
				// The tag is the Integer index set in onFinishInflate; a click does not change
				// selection by itself.
				mItemListener.onItemClick((Integer) v.getTag());
			}
		}

	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mIsDrawBottomLine) {
			// Draws across this position's segment, 1dp above the bottom; e.g. position 2 with
			// 270px segments spans x 540 to 810.
			canvas.drawLine(mPosition * mLineWidth, this.getMeasuredHeight() - 1 * dm.density, (mPosition + 1) * mLineWidth, this.getMeasuredHeight() - 1
					* dm.density, mPaint);
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mItemListener = listener;
	}

	/**
	 * Takes effect on the next draw; nothing here invalidates the view.
	 */
	public void setmIsDrawBottomLine(boolean mIsDrawBottomLine) {
		this.mIsDrawBottomLine = mIsDrawBottomLine;
	}

	public void animView(float percent) {
		int childCount = this.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = this.getChildAt(i);
			if (child instanceof ViewGroup) {
				// 按比例淡出第一个子view，并放大第二个子view的文字
				ViewGroup child1 = (ViewGroup) child;
				if (child1.getChildCount() >= 2) {
					float factor = 1.1f;
					float startSize = 11;
					float endSize = 14;
					View childEle1 = child1.getChildAt(0);
					View childEle2 = child1.getChildAt(1);
					// With factor 1.1 the first element becomes fully transparent at a percent of
					// about 0.91.
					childEle1.setAlpha(1 - factor * percent);
					if (childEle2 instanceof TextView) {
						((TextView) childEle2).setTextSize(startSize + (endSize - startSize) * percent);
						childEle2.setPadding(0, 0, 0, (int) (5 * percent * this.getResources().getDisplayMetrics().density));
					}
				}
			}
		}
	}
}
