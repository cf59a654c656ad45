/*
 * Replaces the parent's height limit with a very large AT_MOST bound, so the grid measures every
 * row instead of only filling its given height.
 */
package com.zenviro.patient.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** 显示全部行的GridView，用于ScrollView或列表项内 */
public class CustomGridView extends GridView {

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the size within the 30 bits that MeasureSpec leaves next to its two mode
		// bits.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
