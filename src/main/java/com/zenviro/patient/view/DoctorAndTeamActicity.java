/*
 * Hosts a doctor's personal profile and team list as two fragments in a BanSlidingViewPager,
 * switched by a RadioGroup through DoctorTeamTabListener. initTitle creates both fragments in a
 * fixed order and posts TeamAdapterRunnable once, so it runs after the current setup pass
 * finishes. onResume realigns the pager with whichever radio button is checked.
 */
package com.zenviro.patient.view;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseCompatActivity;
import com.zenviro.patient.view.fragment.DoctorTeamFragment;
import com.zenviro.patient.view.fragment.PersonalProfileFragment;
import com.zenviro.patient.view.ui.BanSlidingViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     医生信息中心
 * </p>
 */
public class DoctorAndTeamActicity extends BaseCompatActivity {

    private ImageView backButton;

    BanSlidingViewPager viewPager;

    /** 是否已初始化 */
    private boolean hasInitialized;
    /**
     * Order is fixed: index 0 is the personal profile, index 1 the team, matching the pages
     * onResume selects.
     */
    List<Fragment> fragments;
    /** 标题按钮组 */
    private RadioGroup tabGroup;
    /** 个人简介 */
    private PersonalProfileFragment personalProfileFragment;
    /** 医生团队 */
    private DoctorTeamFragment teamFragment;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_doctors_team);
        setTitleBarHidden(true);
    }

    @Override
    protected void initData() {
        tabGroup = (RadioGroup) findViewById(R.id.rg_doc_infos);
        viewPager = (BanSlidingViewPager) findViewById(R.id.vp_viewpager);
        backButton = (ImageView) findViewById(R.id.ivv_back);
    }

    @Override
    protected void initListeners() {
        tabGroup.setOnCheckedChangeListener(new DoctorTeamTabListener(this));
        // The back image closes the screen through CloseClickListener.
        backButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void initTitle() {
        fragments = new ArrayList<Fragment>();
        personalProfileFragment = new PersonalProfileFragment();
        teamFragment = new DoctorTeamFragment();
        fragments.add(personalProfileFragment);
        fragments.add(teamFragment);
        // The flag ensures the runnable is posted only once for this instance.
        if (!hasInitialized) {
            // A delay of 0 still queues the runnable on the main thread, so it runs after
            // initTitle and the rest of setup return.
            new Handler().postDelayed(new TeamAdapterRunnable(this), 0);
            hasInitialized = true;
        }
    }

    @Override
    public void onResume() {
        // Any checked button other than the profile one, including none, selects the team page at
        // index 1.
        if (tabGroup.getCheckedRadioButtonId() == R.id.rb_doc_personal_profile)
            viewPager.setCurrentItem(0);
        else
            viewPager.setCurrentItem(1);
        super.onResume();
    }

}
