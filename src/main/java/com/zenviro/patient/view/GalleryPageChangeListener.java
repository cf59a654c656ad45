package com.zenviro.patient.view;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.zenviro.patient.R;

/**
 * ViewPager滑动监听
 */
class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    final GalleryActivity owner;
    private final ImageView[] dots;

    GalleryPageChangeListener(GalleryActivity galleryActivity, ImageView[] imageViews) {
        this.owner = galleryActivity;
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
