/*
 * Supplies the pages of the personal blog screen. Position 0 creates a MyMessageFragment, position
 * 1 a MyBlogFragment, and any other position falls back to MyMessageFragment. The page count and
 * titles both come from BlogMeActivity.TITLES.
 */
package com.zenviro.patient.view;

import android.support.v4.app.Fragment;

import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.view.fragment.MyBlogFragment;
import com.zenviro.patient.view.fragment.MyMessageFragment;

class BlogMePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final BlogMeActivity activity;

	public BlogMePagerAdapter(BlogMeActivity activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int pos) {
		BaseFragment fragment;
		
		switch (pos) {
			case 0:
				fragment = new MyMessageFragment();
				break;
	
			case 1:
				fragment = new MyBlogFragment();
				break;
				
			default:
				fragment = new MyMessageFragment();
				break;
		}
		
		
	
		return fragment;
	}

	@Override
	public int getCount() {
		return BlogMeActivity.TITLES.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index within TITLES; with two titles, position 3 would give
		// TITLES[1].
		return BlogMeActivity.TITLES[position
				% BlogMeActivity.TITLES.length];
	}
}
