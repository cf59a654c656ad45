/*
 * Shows AppConstants.labels in a white list inside a full-width popup. A tap closes the popup and
 * then reports the tapped label together with the labelIds entry at the same index. The two arrays
 * must therefore line up, and labelIds must be at least as long as labels.
 */
package com.zenviro.patient.view.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenviro.patient.base.AppConstants;

/** 病程类型选择框：列出AppConstants.labels，选中后报告名称和对应的labelIds */
public class DiseaseCoursePopupWindow extends PopupWindow {

	public interface OnDiseaseCourseSelectedListener {
		void onDiseaseCourseSelected(String typeName, int type);
	}

	private OnDiseaseCourseSelectedListener listener;

	public DiseaseCoursePopupWindow(Activity activity) {
		super(activity);
		ListView list = new ListView(activity);
		list.setBackgroundColor(Color.WHITE);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				AppConstants.labels));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The popup closes on every tap, even when no listener is set.
				dismiss();
				if (listener != null) {
					listener.onDiseaseCourseSelected(AppConstants.labels[position],
							AppConstants.labelIds[position]);
				}
			}
		});
		setContentView(list);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Can be set after construction, because the click handler reads this field at tap time.
	 */
	public void setOnDiseaseCourseSelectedListener(OnDiseaseCourseSelectedListener listener) {
		this.listener = listener;
	}
}
