/*
 * Shows one page of education items in a grid. The page number and item list come from the
 * fragment's arguments and go to HomeEducationAdapter. The list can be shared with other pages, so
 * refresh and onResume only redraw it.
 */
package com.zenviro.patient.view.fragment;

import android.widget.GridView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.domain.Education;
import com.zenviro.patient.view.adapter.HomeEducationAdapter;

import java.util.ArrayList;
import java.util.List;

public class EducationFragment extends BaseFragment {

	private GridView gridView;
	private List<Education> educationList = new ArrayList<Education>();
	private HomeEducationAdapter adapter;
	/**
	 * Page index read from the "position" argument; it is -1 when the argument is absent.
	 */
	private int position;

	// 从参数读：循环副本可能在本页建视图(initData)之前就要用
	public int getPosition() {
		// Throws if the fragment was created without arguments; initData, by contrast, checks for
		// that case.
		return getArguments().getInt("position", -1);
	}

	@SuppressWarnings("unchecked")
	public List<Education> getEducationList() {
		return (List<Education>) getArguments().getSerializable("eduList");
	}

	/** 共用的列表改了之后重画本页(视图还没建时不用) */
	public void refresh() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_home_edu;
	}

	@Override
	public void initViews() {
		gridView = (GridView) findView(R.id.gd_edu);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initData() {
		// Without arguments the adapter gets position 0 and the empty list built at field setup.
		if (getArguments() != null) {
			position = getArguments().getInt("position", -1);
			educationList = (List<Education>) getArguments().getSerializable("eduList");
		}
		adapter = new HomeEducationAdapter(context, position, educationList);
		gridView.setAdapter(adapter);
	}

	@Override
	public void initListeners() {
	}

	/**
	 * Needs adapter to exist, so initData must have run before the fragment resumes.
	 */
	@Override
	public void onResume() {
		adapter.notifyDataSetChanged();
		super.onResume();
	}
}
