/*
 * Builds a bottom popup in code. It has one full-width, centred text row per id and label,
 * followed by a cancel row that dismisses the window. A tapped choice row is passed to the given
 * listener, which tells the rows apart by view id. The window does not close by itself when a
 * choice is tapped.
 */
package com.zenviro.patient.view.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenviro.patient.R;

/** 底部选择框(相册、拍照、录音)：各项点击交给传入的监听，"取消"关闭 */
public class ChoicePopupWindow extends PopupWindow {

	public ChoicePopupWindow(Activity activity, View.OnClickListener listener) {
		this(activity, listener, new int[] { R.id.rl_photo_album, R.id.rl_photo, R.id.rl_audio },
				"相册", "拍照", "录音");
	}

	/**
	 * labels needs at least as many entries as ids, because labels[i] is read for every id.
	 */
	ChoicePopupWindow(Context context, View.OnClickListener listener, int[] ids, String... labels) {
		super(context);
		// 15 dp of vertical padding per row, converted with the screen density.
		int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		// The loop runs ids.length + 1 times, and the extra last pass builds the cancel row.
		// Example: the public constructor gives album, photo, audio, then cancel.
		for (int i = 0; i <= ids.length; i++) {
			TextView item = new TextView(context);
			item.setGravity(Gravity.CENTER);
			item.setTextSize(16);
			item.setPadding(0, padding, 0, padding);
			if (i < ids.length) {
				item.setId(ids[i]);
				item.setText(labels[i]);
				item.setOnClickListener(listener);
			} else {
				item.setText("取消");
				item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}
			layout.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		setContentView(layout);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// The transparent background leaves the white rows as the only visible part of the window.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
