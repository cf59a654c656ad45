/*
 * Pager adapter for a looping carousel of education pages. It serves the caller's fragment list
 * shifted by one, with fresh EducationFragment copies of the last and first pages at the two edge
 * positions, so swiping past either end shows the wrapped page. Destroyed pages are removed from
 * the FragmentManager so that a position can be rebuilt.
 */
package com.zenviro.patient.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.zenviro.patient.domain.Education;
import com.zenviro.patient.view.fragment.EducationFragment;

import java.io.Serializable;
import java.util.List;

public class CarouselFragmentAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;
	private FragmentManager fm;
	
	public CarouselFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fm = fm;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		// Counts only the real fragments; a null list counts as zero.
		return fragments == null ? 0 : fragments.size();
	}
	
	// 位置0和size+1分别是最后一页和第一页的副本，用于循环翻页
	@Override
	public Fragment getItem(int position) {
		Fragment result = null; 
		if(position == 0)//头  
        {  
            // Edge copies are new EducationFragment instances built from the real last or first
            // page's position and list. Every element must be an EducationFragment; LoopViewPager
            // asks for no item while the list is empty.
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
            // Example with three fragments: position 0 builds a copy of list index 2, positions 1
            // to 3 return indexes 0 to 2, and position 4 builds a copy of index 0.
            result = fragments.get(position - 1);  
        }
        return result;  
	}

	// 页数或数据变了：真实页留在原位置，副本和移走的页重建
	@Override
	public int getItemPosition(Object object) {
		int index = fragments.indexOf(object);
		return index < 0 ? POSITION_NONE : index + 1;
	}

	// 页按位置命名，只detach的旧页(副本或移走的页)会在该位置被再取回，所以移除
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The removal is committed allowing state loss and then executed at once, so it takes
		// effect before the pager instantiates anything again.
		fm.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
		fm.executePendingTransactions();
	}
	
	 private Bundle buildArgs(int position, List<Education> educations) {
	       Bundle bundle = new Bundle();
	       bundle.putInt("position", position);
	       // The cast needs a list implementation that is Serializable, otherwise it throws
	       // ClassCastException.
	       bundle.putSerializable("eduList", (Serializable) educations);
	       
	       return bundle;
	    }
}
