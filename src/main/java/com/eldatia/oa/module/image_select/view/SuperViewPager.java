/*
 * Adds no behaviour; both constructors forward to ViewPager, so it can be built in code or
 * inflated from XML.
 */
package com.eldatia.oa.module.image_select.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 没意义的类
 */
public class SuperViewPager extends ViewPager {

	public SuperViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SuperViewPager(Context context) {
		super(context);
	}

}
