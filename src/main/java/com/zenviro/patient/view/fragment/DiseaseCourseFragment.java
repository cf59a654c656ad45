/*
 * Shows the user's disease-course records in a pull-to-refresh list, with a search header and an
 * arc menu. Pages are fetched from the server through loadCourses, and results go to
 * CourseListCallback. Child screens return added, edited or deleted records through
 * onActivityResult, which edits the shared courses list in place. A broadcast receiver is
 * registered on each resume and removed only on destroy. Double-tapping the title scrolls the list
 * back to the top.
 */
package com.zenviro.patient.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.domain.DiseaseCourse;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.adapter.DiseaseCourseAdapter;
import com.zenviro.patient.view.ui.ArcMenu;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class DiseaseCourseFragment extends BaseFragment implements ArcMenu.OnMenuItemClickListener {

	PullToRefreshListView listView;
	TextView emptyView;
	ArcMenu arcMenu;
	DiseaseCourseAdapter adapter;
	@SuppressLint("HandlerLeak")
	Handler handler = new CloseStatusHandler(this);
	/**
	 * Backing list shared with the adapter. Edits here only appear after notifyDataSetChanged.
	 */
	List<DiseaseCourse> courses = new ArrayList<DiseaseCourse>();
	int page = 1; // 页码
	private String appId;
	private CourseUpdateReceiver changeReceiver;
	private TextView titleView;
	/**
	 * Counts resumes so that the first resume does not reload the list.
	 */
	private int loadCount = 0;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_disease_course;
	}

	@Override
	public void initViews() {
		listView = (PullToRefreshListView) findView(R.id.ptrl_consultation);
		emptyView = (TextView) findView(R.id.tv_empty);
		listView.setEmptyView(emptyView);
		arcMenu = (ArcMenu) findView(R.id.id_menu);
		listView.getRefreshableView().setDividerHeight(15);
		titleView = (TextView) findView(R.id.tv_title);
	}

	@Override
	public void initListeners() {
		listView.getRefreshableView().setOnScrollListener(
				new CourseScrollListener(this));
		listView.setScrollingWhileRefreshingEnabled(true);
		listView.setOnRefreshListener(new CourseRefreshListener(this));
		listView.setOnItemClickListener(new CourseItemClickListener(this));
		arcMenu.setmMenuItemClickListener(this);
		titleView.setOnClickListener(this);
	}

	@Override
	public void initData() {
		if (context != null) {
			appId = helper.get("appid", String.class);
		}
		adapter = new DiseaseCourseAdapter(context, courses);
		listView.setAdapter(adapter);
		View view = View.inflate(context,
				R.layout.fragment_disease_course_item_top, null);
		TextView searchView = (TextView) view.findViewById(R.id.tv_search);
		searchView.setHint(R.string.search);
		listView.getRefreshableView().addHeaderView(view);
		// First load: asks for the current page, shows a loading indicator, and is not a refresh.
		loadCourses(false, true, true);
	}

	/**
	 * Request codes 101 to 104 and 200 share the same handling. Result 202 deletes the record at
	 * the returned position. Any other result replaces the record at that position, and result 200
	 * also puts the record at the top of the list. For example, result 201 with position 2 swaps
	 * in the edited record at index 2.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		DiseaseCourse course = null;
		int position = -1;
		switch (requestCode) {
		case 101:
		case 102:
		case 103:
		case 104:
			if (data != null) {
				// A position of -1 means the child sent no index, so nothing is removed.
				if (resultCode == 202) {
					position = data.getIntExtra("position", -1);
					if (-1 != position) {
						courses.remove(position);
						// The adapter is set again before the notify so the list is rebuilt after
						// the removal.
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				} else {
					course = (DiseaseCourse) data.getSerializableExtra("diseasecourse");
					position = data.getIntExtra("position", -1);
					if (position != -1) {
						courses.remove(position);
						courses.add(position, course);
					}
					// Runs after the replace step, so a result of 200 that also carries a position
					// both replaces that entry and adds a copy at index 0.
					if (resultCode == 200) {
						courses.add(0, course);
					}
					adapter.notifyDataSetChanged();
				}
			}
			break;
		case 200:
			if (data != null) {
				if (resultCode == 202) {
					position = data.getIntExtra("position", -1);
					if (-1 != position) {
						courses.remove(position);
						listView.setAdapter(adapter);
						adapter.notifyDataSetChanged();
					}
				} else {
					course = (DiseaseCourse) data.getSerializableExtra("diseasecourse");
					position = data.getIntExtra("position", -1);
					if (position != -1) {
						courses.remove(position);
						courses.add(position, course);
					}
					if (resultCode == 200) {
						courses.add(0, course);
					}
					adapter.notifyDataSetChanged();
				}
			}
			break;
		// Code 201 only nudges the list up by 50 dp, converted to pixels for this screen's
		// density.
		case 201:
			int height = UiUtils.dpToPx(context, 50.0F);
			listView.scrollBy(0, -height);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		// Registers every time the fragment resumes. registerChangeReceiver builds the receiver
		// only once, so the same instance is reused.
		registerChangeReceiver();
		super.onResume();
		// Every later resume reloads page 1 as a refresh, with no loading indicator.
		if (loadCount != 0) {
			loadCourses(true, false, false);
		}
		loadCount++;
	}

	@Override
	public void onPause() {
		super.onPause();
		hideMenuItems();
	}

	@Override
	public void onDestroy() {
		unregisterChangeReceiver();
		super.onDestroy();
	}

	/**
	 * Posts HideChildTask after 100 ms on a Handler bound to the calling thread's looper.
	 */
	final void hideMenuItems() {
		new Handler().postDelayed(new HideChildTask(this), 100L);
	}

	private void registerChangeReceiver() {
		if (changeReceiver == null) {
			changeReceiver = new CourseUpdateReceiver(this);
		}
		context.registerReceiver(changeReceiver, new IntentFilter(
				"com.zenviro.patient.change.disease.course"));
	}

	/**
	 * The null check covers a destroy that happens before the first resume created the receiver.
	 */
	private void unregisterChangeReceiver() {
		if (changeReceiver != null) {
			context.unregisterReceiver(changeReceiver);
		}
	}

	/**
	 * isRefresh always asks for page 1; otherwise the current page field is used. The two display
	 * flags and isRefresh go unchanged to LoginTask and CourseListCallback.
	 */
	void loadCourses(boolean isRefresh, boolean showLoading,
			boolean dismissOnResponse) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("page", String.valueOf(isRefresh ? 1 : page));
		params.put("appid", appId);
		new LoginTask(context,
				"http://www.patientcare.example/medicalrecord/medicalrecordList",
				params, showLoading, dismissOnResponse,
				new CourseListCallback(this, isRefresh)).sendRequest();
	}

	/**
	 * Linear search by record id. It returns the first matching index, or -1 when the id is absent
	 * or the list is empty.
	 */
	int indexOfCourse(int recordId) {
		for (int i = 0; i < courses.size(); i++) {
			if (recordId == courses.get(i).getId()) {
				return i;
			}
		}
		return -1;
	}

	@SuppressLint("HandlerLeak")
	Handler menuHandler = new CourseActionHandler(this);

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_title:
			// A second tap while titleTapped is still true scrolls to the top. The first tap only
			// sets the flag and schedules ResetFlagTask 1500 ms later on a Timer thread.
			if (titleTapped) {
				listView.getRefreshableView().smoothScrollToPosition(0);
			} else {
				titleTapped = true;
				Timer timer = new Timer();
				timer.schedule(new ResetFlagTask(this), 1500L);
			}
			break;
		default:
			break;
		}
	}

	boolean titleTapped = false;

	/**
	 * The menu position goes to menuHandler through DelayedMessageTask after a 300 ms delay.
	 */
	@Override
	public void onMenuItemClick(View view, int position) {
		menuHandler.postDelayed(new DelayedMessageTask(this, position), 300L);
	}
}
