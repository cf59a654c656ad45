package com.zenviro.patient.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Serves a fixed list of fragments to a ViewPager, with an optional title for each index.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;
	private String[] titles;

	public TabPagerAdapter(FragmentManager fm,
			List<Fragment> fragments, String[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// Defers to FragmentPagerAdapter's default, under which existing pages count as unchanged
		// when notifyDataSetChanged is called.
		return super.getItemPosition(object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Returns null when there are no titles or the index is beyond the array; otherwise it
		// returns titles[position].
		return (titles == null || titles.length <= position) ? null
				: titles[position % titles.length];
	}
}
