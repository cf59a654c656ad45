// Stand-in for the Android-PullToRefresh library: PullToRefreshScrollView, a pull-to-refresh ScrollView holding the layout's child.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context) {
		return new ScrollView(context);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Drops index, unlike the library's PullToRefreshBase, which passes it on to the
		// ScrollView.
		getRefreshableView().addView(child, params);
	}
}
