/*
 * Adds only a constructor; all touch handling comes from ViewPagerFixed.
 */
package com.zenviro.patient.view.ui;

import android.content.Context;
import android.util.AttributeSet;

/** 放可缩放图片(TouchImageView)的ViewPager：放大的图片先平移，到边缘再翻页 */
public class ExtendedViewPager extends ViewPagerFixed {

	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
