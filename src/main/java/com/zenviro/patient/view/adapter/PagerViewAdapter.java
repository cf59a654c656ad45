/*
 * Serves a fixed list of ready-made Views to a ViewPager, each page being the view at its index.
 */
package com.zenviro.patient.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PagerViewAdapter extends PagerAdapter {

	private List<View> views; // ViewPager里的所有视图

	public PagerViewAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int pos, Object obj) {
		// Removes the same view instantiateItem added, so each view is in the container at most
		// once at a time.
		container.removeView(views.get(pos));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int pos) {
		container.addView(views.get(pos));
		// The view itself is the page key, which is why isViewFromObject compares by identity.
		return views.get(pos);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
}
