/*
 * Lays an adapter's views side by side in one LinearLayout inside a horizontal scroller. The whole
 * row is rebuilt from the adapter whenever the adapter reports a change. Views are never recycled;
 * each rebuild creates them all anew.
 */
package com.zenviro.patient.view.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** 横向列表：适配器的每一项横向排成一行，数据变化时重建 */
public class CustomHorizontalListView extends HorizontalScrollView {
	private final LinearLayout row;
	private ListAdapter adapter;

	public CustomHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		row = new LinearLayout(context);
		addView(row);
	}

	/**
	 * adapter must not be null. The observer registered here stays on it for as long as the
	 * adapter lives.
	 */
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				fillRow();
			}
		});
		fillRow();
	}

	private void fillRow() {
		// Clearing first stops views from piling up across rebuilds. getView gets a null
		// convertView, so every view is freshly built.
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			row.addView(adapter.getView(i, null, row));
		}
	}
}
