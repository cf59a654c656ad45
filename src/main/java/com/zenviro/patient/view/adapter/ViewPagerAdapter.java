/*
 * Pager adapter over a replaceable list of page views. Each page object is the view itself, and
 * positions wrap modulo the list size, so the list must be non-empty when pages are added or
 * removed.
 */
package com.zenviro.patient.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zenviro.patient.view.ui.ViewPagerFixed;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> views;
	
	public ViewPagerAdapter(List<View> views) {
		super();
		this.views = views;
	}
	
	/**
	 * Only swaps the list; the pager sees it after the caller triggers a refresh.
	 */
	public void setViews(List<View> views) {
        this.views = views;
    }
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPagerFixed)container).removeView(views.get(position % views.size()));
	}

	@Override
	public void finishUpdate(ViewGroup container) {
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// 返回POSITION_NONE，刷新时重建所有页面
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// The container must be a ViewPagerFixed; a failed add is logged and the view is still
		// returned as the page object.
		try {
			((ViewPagerFixed)container).addView(views.get(position % views.size()), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return views.get(position % views.size());
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
