/*
 * Builds a toast whose view is one padded, centred white text on translucent black, taken from a
 * string resource and shown for the short duration.
 */
package com.zenviro.patient.view.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** 显示一段文字的Toast，可铺满全屏 */
public class CustomToast extends Toast {

	public CustomToast(Context context, int resId) {
		super(context);
		int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
		TextView text = new TextView(context);
		text.setText(resId);
		text.setTextSize(18);
		text.setTextColor(Color.WHITE);
		// The 0xaa alpha makes the black background partly see-through.
		text.setBackgroundColor(0xaa000000);
		text.setGravity(Gravity.CENTER);
		text.setPadding(padding, padding, padding, padding);
		setView(text);
		setDuration(LENGTH_SHORT);
	}

	public void isFullScreen(boolean fullScreen) {
		// FILL stretches the toast over the screen and CENTER puts it in the middle, both with no
		// offset.
		setGravity(fullScreen ? Gravity.FILL : Gravity.CENTER, 0, 0);
	}
}
