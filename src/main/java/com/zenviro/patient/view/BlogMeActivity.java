/*
 * A two-tab screen: a ViewPager filled by BlogMePagerAdapter, with a TabPageIndicator above it.
 * All wiring happens in initTitle, since initData and initListeners do nothing. The pager gets its
 * adapter before being handed to the indicator, which builds its tabs from that adapter.
 */
package com.zenviro.patient.view;

import android.support.v4.view.ViewPager;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseCompatActivity;
import com.viewpagerindicator.TabPageIndicator;

public class BlogMeActivity extends BaseCompatActivity {

	/** 标签页标题 */
	static final String[] TITLES = new String[] { "我的消息", "我的帖子" };

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_me);
		setTitle(R.string.blog_me);
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initTitle() {
		BlogMePagerAdapter adapter = new BlogMePagerAdapter(this,
				getSupportFragmentManager());

		ViewPager pager = (ViewPager) findViewById(R.id.pager_me);
		pager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator_me);
		indicator.setViewPager(pager);
	}

}
