package com.zenviro.patient.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenviro.patient.domain.Education;
import com.zenviro.patient.view.fragment.EducationFragment;

import java.io.Serializable;
import java.util.List;

public class CarouselFragmentAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;
	
	public CarouselFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
	
	// 位置0和size+1分别是最后一页和第一页的副本，用于循环翻页
	@Override
	public Fragment getItem(int position) {
		Fragment result = null; 
		if(position == 0)//头  
        {  
            // Edge copies are new EducationFragment instances built from the real last or first
            // page's position and list. Every element must be an EducationFragment, and an empty
            // list throws here.
            EducationFragment last = (EducationFragment) (fragments.get(fragments.size() - 1));
            result = new EducationFragment();//翻到最后一页
            result.setArguments(buildArgs(last.getPosition(), last.getEducationList()));
        }  
        else if(position == fragments.size() + 1)//尾  
        {  
        	EducationFragment first = (EducationFragment)fragments.get(0);
        	result =  new EducationFragment();//翻到第一页
        	result.setArguments(buildArgs(first.getPosition(), first.getEducationList()));
        }  
        else  
        {  
            // Positions 1 to size map to list index position - 1.
            result = fragments.get(position - 1);  
        }
        return result;  
	}
	
	 /**
	  * The cast needs a Serializable list implementation such as ArrayList, otherwise it throws
	  * ClassCastException.
	  */
	 private Bundle buildArgs(int position, List<Education> educations) {
	       Bundle bundle = new Bundle();
	       bundle.putInt("position", position);
	       bundle.putSerializable("eduList", (Serializable) educations);
	       
	       return bundle;
	    }
}
