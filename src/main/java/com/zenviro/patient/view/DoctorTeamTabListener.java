/*
 * Keeps the ViewPager in step with the tab radio group: the profile button shows page 0, the team
 * button shows page 1, and any other id falls back to page 0.
 */
package com.zenviro.patient.view;

import android.widget.RadioGroup;

import com.zenviro.patient.R;

/**
 * 切换个人简介与团队页面
 * 
 */
class DoctorTeamTabListener implements RadioGroup.OnCheckedChangeListener {
    final DoctorAndTeamActicity activity;

    DoctorTeamTabListener(DoctorAndTeamActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup checkedGroup, int checkedId) {
        switch (checkedId) {
        case R.id.rb_doc_personal_profile:
            activity.viewPager.setCurrentItem(0);
            break;
        case R.id.rb_doc_team:
            activity.viewPager.setCurrentItem(1);
            break;
        // This also covers -1, which RadioGroup reports when its check is cleared.
        default:
            activity.viewPager.setCurrentItem(0);
            break;
        }
    }
}
