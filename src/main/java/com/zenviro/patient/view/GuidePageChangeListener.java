/*
 * Moves the guide screen's indicator dots with the pager. Each time a page is selected, all dots
 * turn gray and the selected page's dot turns green. The scroll callbacks are left empty.
 */
package com.zenviro.patient.view;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.zenviro.patient.R;

/**
 * ViewPager滑动监听
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity owner;
    /**
     * The dots are indexed by pager position, so the array length must be at least the page count.
     */
    private final ImageView[] dots;

    GuidePageChangeListener(GuideActivity guideActivity, ImageView[] dots) {
        this.owner = guideActivity;
        this.dots = dots;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //循环设置当前页的标记图
        for (int i = 0; i < dots.length; i++) {
            // Resetting every dot first clears the dot of whatever page was selected before, which
            // avoids having to track it.
            dots[i].setBackgroundResource(R.drawable.dot_gray);
        }
        // A position of dots.length or more would throw here.
        dots[position].setBackgroundResource(R.drawable.dot_green);
    }
}
