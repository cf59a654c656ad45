/*
 * Runnable that gives the activity's ViewPager a new NullSafeFragmentListAdapter over its
 * fragments list and the support fragment manager. Because it sets a view's adapter, it must run
 * on the UI thread.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.view.adapter.NullSafeFragmentListAdapter;

/**
 * 初始化适配器
 * 
 */
class TeamAdapterRunnable implements Runnable {
    final DoctorAndTeamActicity dataHolder;

    TeamAdapterRunnable(DoctorAndTeamActicity dataHolder) {
        this.dataHolder = dataHolder;
    }

    @Override
    public void run() {
        dataHolder.viewPager.setAdapter(new NullSafeFragmentListAdapter(dataHolder.getSupportFragmentManager(),
                dataHolder.fragments));
    }
}
