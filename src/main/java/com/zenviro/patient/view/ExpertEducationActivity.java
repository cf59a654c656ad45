/*
 * Hosts five tabs in a ViewPager, each an ExpertEducationFragment filtered by a "type" argument,
 * with a TabPageIndicator above them. initData finds the views, including the inherited title,
 * right text and back icon. initTitle builds the fragments in tab order, attaches the adapter and
 * indicator and styles the first tab. On every page change, onPageSelected clears all tab styles
 * and then bolds the selected tab.
 */
package com.zenviro.patient.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseCompatActivity;
import com.zenviro.patient.view.adapter.TabPagerAdapter;
import com.zenviro.patient.view.fragment.ExpertEducationFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家教育
 */
public class ExpertEducationActivity extends BaseCompatActivity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private TabPagerAdapter pagerAdapter;
	private TabPageIndicator tabIndicator;

	private Fragment allFragment;// 全部
	private Fragment articleFragment;// 文章
	private Fragment caseFragment;// 案例
	private Fragment activityFragment;// 活动
	private Fragment videoFragment;// 视频
	private List<Fragment> fragments;

	/**
	 * Titles are matched to fragments by position, so this order must match the order of
	 * fragments.add in initTitle.
	 */
	private String[] tabTitles = { "全部", "文章", "案例", "视频", "活动" };

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_me);

		// 标题
		setTitleText("专家教育");

		// 右侧文字
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {

		titleView = (TextView) findViewById(R.id.tv_title);
		rightText = (TextView) findViewById(R.id.tv_right);
		backIcon = (RelativeLayout) findViewById(R.id.rl_back_icon);
		viewPager = (ViewPager) findViewById(R.id.pager_me);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator_me);
	}

	@Override
	protected void initListeners() {
		tabIndicator.setOnPageChangeListener(this);
	}

	@Override
	protected void initTitle() {

		fragments = new ArrayList<Fragment>();

		// The "全部" fragment gets no arguments, while the others get types 1 (文章), 3 (案例), 4 (视频)
		// and 2 (活动). The type number does not follow the tab position.
		allFragment = new ExpertEducationFragment();
		articleFragment = new ExpertEducationFragment();
		articleFragment.setArguments(bundleForType(1));
		caseFragment = new ExpertEducationFragment();
		caseFragment.setArguments(bundleForType(3));
		activityFragment = new ExpertEducationFragment();
		activityFragment.setArguments(bundleForType(2));
		videoFragment = new ExpertEducationFragment();
		videoFragment.setArguments(bundleForType(4));
		fragments.add(allFragment);
		fragments.add(articleFragment);
		fragments.add(caseFragment);
		fragments.add(videoFragment);
		fragments.add(activityFragment);

		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
		viewPager.setAdapter(pagerAdapter);
		// With five pages, a limit of 5 keeps every fragment alive, so switching tabs does not
		// rebuild them.
		viewPager.setOffscreenPageLimit(5);// 预加载全部页面
		viewPager.setCurrentItem(0);// 第一个item
		tabIndicator.setViewPager(viewPager);

		resetTabStyles();
		highlightTab(0);
	}

	private Bundle bundleForType(int type) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);

		return bundle;
	}

	private void highlightTab(int position) {
		// Assumes the indicator's first child is a LinearLayout whose children are the tab
		// TextViews, and that position is within range.
		LinearLayout tabsContainer = (LinearLayout) tabIndicator.getChildAt(0);
		TextView tabView = (TextView) tabsContainer.getChildAt(position);
		tabView.setTextColor(Color.BLACK);
		tabView.getPaint().setFakeBoldText(true);
	}

	// 重置所有标签的样式
	private void resetTabStyles() {
		LinearLayout tabsContainer = (LinearLayout) tabIndicator.getChildAt(0);
		// The count is fixed at 5 and must equal the number of tabs, or getChildAt returns null
		// and the loop fails.
		for (int i = 0; i < 5; i++) {
			TextView tabView = (TextView) tabsContainer.getChildAt(i);
			tabView.setTextColor(Color.BLACK);
			tabView.getPaint().setFakeBoldText(false);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Both methods set black text, so bold is the only visible difference between the selected
		// tab and the rest.
		resetTabStyles();
		highlightTab(position);
	}

}
