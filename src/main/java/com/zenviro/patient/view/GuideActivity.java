/*
 * Shows the first-run guide: five fixed drawables in a ViewPager with a row of indicator dots
 * below. initTitle inflates one item view per drawable and attaches GuideTouchListener only to the
 * last image. It draws the first dot green and the rest gray, then hands the dots to
 * GuidePageChangeListener to track the page. It also replaces the inherited helper with a
 * PrefsStore opened under "versionZenviroPatient".
 */
package com.zenviro.patient.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.util.PrefsStore;
import com.zenviro.patient.view.adapter.PagerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {
    /**
     * Array order is page order. The page count, the dot count and which image gets the touch
     * listener all come from this array's length.
     */
    private static final int[] guidePages = new int[]{R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3,
            R.drawable.guide_page_4, R.drawable.guide_page_5};
    private ViewPager viewPager;
    float touchDownX;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_guide);
        setTitleBarHidden(true);


    }

    @Override
    protected void initData() {
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initTitle() {
        // Replaces the inherited helper, so later reads and writes in this activity go to the
        // "versionZenviroPatient" store.
        helper = new PrefsStore(this, "versionZenviroPatient");


        List<View> viewList = new ArrayList<View>();

        for (int i = 0; i < guidePages.length; i++) {
            View itemView = View.inflate(this, R.layout.activity_guide_item, null);
            ImageView itemImage = (ImageView) itemView.findViewById(R.id.iv_guide_item);
            itemImage.setImageResource(guidePages[i]);
            //最后一个页面放入OnTouchListener
            if (i == guidePages.length - 1) {
                // Only the final page, index guidePages.length - 1 (4 with five pages), gets the
                // touch listener.
                itemImage.setOnTouchListener(new GuideTouchListener(this));
            }
            viewList.add(itemView);
        }

        //动态添加底部点
        LinearLayout dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
        // Holds every dot in page order; the whole array is handed to GuidePageChangeListener.
        ImageView[] dots = new ImageView[guidePages.length];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
        params.setMargins(4, 3, 4, 3);
        for (int i = 0; i < guidePages.length; i++) {
            ImageView point = new ImageView(this);
            point.setLayoutParams(params);
            dots[i] = point;
            dotsLayout.addView(point);
            //设置选中状态
            if (i == 0) {
                point.setBackgroundResource(R.drawable.dot_green);
            } else {
                point.setBackgroundResource(R.drawable.dot_gray);
            }
        }
        //添加数据到适配器
        PagerViewAdapter pagerViewAdapter = new PagerViewAdapter(viewList);
        viewPager.setAdapter(pagerViewAdapter);
        // The green dot starts at index 0 to match the pager's first item.
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this, dots));
    }

}
