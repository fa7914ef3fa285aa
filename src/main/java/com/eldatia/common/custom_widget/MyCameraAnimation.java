/*
 * Moves a view along the camera's Z axis by UIHelper.dip2px(15), scaled by the interpolated time.
 * initialize records the view's center and fixes timing, and applyTransformation builds each
 * frame's matrix around that center. setAnimationOutOrIn picks the direction: true grows the
 * offset from 0 to full, false shrinks it from full to 0.
 */
package com.eldatia.common.custom_widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.eldatia.common.utils.UIHelper;

/**
 * 自定义相机动画，沿 Z 轴平移视图
 * 
 *
 */
public class MyCameraAnimation extends Animation {
	Camera camera;
	int mCenterY;
	int mCenterX;
	private boolean mIsIn;

	public MyCameraAnimation() {
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		Matrix matrix = transformation.getMatrix();
		camera.save();

		// mIsIn defaults to false. At interpolatedTime 0.5 both branches give half the offset.
		if (mIsIn) {
			camera.translate(0, 0, UIHelper.dip2px(15) * interpolatedTime);

		} else {
			camera.translate(0, 0, UIHelper.dip2px(15) * (1 - interpolatedTime));

		}

		this.camera.getMatrix(matrix);
		// 以视图中心为变换中心
		matrix.preTranslate(-mCenterX, -mCenterY);
		matrix.postTranslate(mCenterX, mCenterY);
		// restore undoes this frame's translate, so offsets do not add up across frames.
		camera.restore();
	}

	/**
	 * 初始化中心点坐标及动画属性
	 * 
	 * */
	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		mCenterX = width / 2;
		mCenterY = height / 2;
		setDuration(250);
		setFillAfter(true);
		setInterpolator(new AccelerateInterpolator());
	}
	
	public void setAnimationOutOrIn(boolean isIn) {
		this.mIsIn = isIn;
	}
}
