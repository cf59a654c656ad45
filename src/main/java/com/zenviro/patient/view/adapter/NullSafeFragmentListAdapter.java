/*
 * Feeds a fragment list to a ViewPager with one page per fragment in list order, and a null list
 * counts as no pages.
 */
package com.zenviro.patient.view.adapter;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * Pager adapter over the fragment list passed in; the list is kept, not copied.
 */
public class NullSafeFragmentListAdapter extends android.support.v4.app.FragmentPagerAdapter{
	
	private List<Fragment> fragments;

	public NullSafeFragmentListAdapter(android.support.v4.app.FragmentManager fm,List<Fragment> fragments) {
		super(fm);
		this.fragments=fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// The pager only asks for positions below getCount, so with a null list this is never
		// reached.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return null==fragments?0:fragments.size();
	}
	
}
