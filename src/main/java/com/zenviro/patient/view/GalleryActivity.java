/*
 * Shows a swipeable gallery of image URLs passed in through the launching Intent, opening on a
 * chosen page. initViews reads the extras, initData finds the pager and back button, and initTitle
 * builds one ImageLoadFragment per URL plus a row of indicator dots whose highlight follows the
 * page through GalleryPageChangeListener. initTitle relies on imageUrls, currentIndex and
 * viewPager having been set by the two earlier hooks.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseCompatActivity;
import com.zenviro.patient.view.adapter.FragmentListAdapter;
import com.zenviro.patient.view.fragment.ImageLoadFragment;
import com.zenviro.patient.view.ui.ExtendedViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 图片展示Activity
 */

public class GalleryActivity extends BaseCompatActivity {
    private ExtendedViewPager viewPager;  //图片滑动View
    private List<Fragment> fragments;     //fragment
    private ImageView backButton;
    /**
     * Starting page, read from the "currentPage" extra. It is used both as the pager's first item
     * and as the index of the dot drawn green.
     */
    private int currentIndex;            //得到启动前打开的页面位置
    private ArrayList<String> imageUrls;  //传进来的图片存储的List


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_gallery);
        setTitleBarHidden(true);
        //获取上个界面传入的页码和图片列表
        Intent intent = getIntent();
        // A missing extra gives 0, so the first image opens. For example, currentPage 2 with three
        // URLs opens the third image with the third dot highlighted.
        currentIndex = intent.getIntExtra("currentPage", 0);
        imageUrls = intent.getStringArrayListExtra("imgList");
    }

    @Override
    protected void initData() {
        //viewpager控件
        viewPager = (ExtendedViewPager) findViewById(R.id.vp_photos);
        backButton = (ImageView) findViewById(R.id.iv_back);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {

        fragments = new ArrayList<>();

        // A null or empty list builds nothing: no fragments, no dots and no adapter. The pager
        // stays blank and only the back button works.
        if (imageUrls != null && imageUrls.size() > 0) {
            //把传过来的图片集合封装成JSONArray数组
            JSONArray imgArray = new JSONArray(imageUrls);
            //遍历传过来的图片集合，把每一个界面添加到fragment中
            for (int i = 0; i < imgArray.length(); i++) {
                ImageLoadFragment fragment = new ImageLoadFragment();
                Bundle args = new Bundle();
                try {
                    // Each fragment receives its URL under the "pic" argument. A failed read is
                    // only logged, and that fragment gets an empty Bundle.
                    args.putString("pic", (String) imgArray.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fragment.setArguments(args);
                fragments.add(fragment);
            }
            //动态添加底部点
            LinearLayout dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
            ImageView[] dots = new ImageView[imageUrls.size()];
            // One 15x15 params object with 4/3 margins is shared by every dot, so all dots get the
            // same size and spacing.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.setMargins(4, 3, 4, 3);
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageView point = new ImageView(this);
                point.setLayoutParams(params);

                dots[i] = point;
                dotsLayout.addView(point);
                //设置选中状态
                if (i == currentIndex) {
                    point.setBackgroundResource(R.drawable.dot_green);
                } else {
                    point.setBackgroundResource(R.drawable.dot_gray);
                }

            }
            // 实例化适配器
            FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
            // The adapter is set before setCurrentItem because ViewPager ignores item selection
            // while it has no adapter.
            viewPager.setAdapter(adapter);
            // 点击的条目
            viewPager.setCurrentItem(currentIndex);

            // 设置默认选中
            dots[currentIndex].setBackgroundResource(R.drawable.dot_green);
            //监听滑动
            viewPager.setOnPageChangeListener(new GalleryPageChangeListener(this, dots));
        }
    }


    @Override
    public void onClick(View v) {
        // Base handling runs first. Only the back icon is handled here, and it closes the gallery.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
