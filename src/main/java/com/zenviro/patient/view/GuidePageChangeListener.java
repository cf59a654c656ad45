package com.zenviro.patient.view;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.zenviro.patient.R;

/**
 * ViewPager滑动监听
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity owner;
    private final ImageView[] dots;

    GuidePageChangeListener(GuideActivity guideActivity, ImageView[] imageViews) {
        this.owner = guideActivity;
        this.dots = imageViews;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        //循环设置当前页的标记图
        for (int i = 0; i < dots.length; i++) {
            dots[i].setBackgroundResource(R.drawable.dot_gray);
        }
        dots[arg0].setBackgroundResource(R.drawable.dot_green);
    }
}
