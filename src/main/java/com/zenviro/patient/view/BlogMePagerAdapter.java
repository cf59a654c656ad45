package com.zenviro.patient.view;

import android.support.v4.app.Fragment;

import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.view.fragment.MyBlogFragment;
import com.zenviro.patient.view.fragment.MyMessageFragment;

class BlogMePagerAdapter extends android.support.v4.app.t {
	final BlogMeActivity activity;

	public BlogMePagerAdapter(BlogMeActivity activity, android.support.v4.app.n fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment a(int pos) {
		BaseFragment myfragment;
		
		switch (pos) {
			case 0:
				myfragment = new MyMessageFragment();
				break;
	
			case 1:
				myfragment = new MyBlogFragment();
				break;
				
			default:
				myfragment = new MyMessageFragment();
				break;
		}
		
		
	
		return myfragment;
	}

	@Override
	public int getCount() {
		return BlogMeActivity.titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return BlogMeActivity.titles[position
				% BlogMeActivity.titles.length];
	}
}
