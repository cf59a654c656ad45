/*
 * Builds the doctor home screen. Each resume registers a broadcast receiver for the notice count
 * and requests home data, first reading the latest reservation id and unread count from the local
 * database. Education items are shown in a looping pager whose pages each hold up to three items,
 * with one indicator line per page. refreshEduPages keeps the pages, the lines and pageCount in
 * step with the educations list whenever it changes. Taps on the profile, the counters and the
 * service entries open their screens.
 */
package com.zenviro.patient.view.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.db.dao.ReservationDao;
import com.zenviro.patient.domain.Education;
import com.zenviro.patient.domain.HomeDataDoctor;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.AppointmentActivity;
import com.zenviro.patient.view.ConsultationListActivity;
import com.zenviro.patient.view.DoctorAndTeamActicity;
import com.zenviro.patient.view.ExpertEducationActivity;
import com.zenviro.patient.view.FreeInquryActivity;
import com.zenviro.patient.view.JudgeFromPatientActivity;
import com.zenviro.patient.view.NoticeActivity;
import com.zenviro.patient.view.adapter.CarouselFragmentAdapter;
import com.zenviro.patient.view.ui.LoopViewPager;
import com.zenviro.patient.view.ui.RoundImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoctorHomeFragment extends BaseFragment {
	private FrameLayout noticeLayout;
	TextView noticeNumText;

	RoundImageView headImage;
	TextView nameText;
	TextView positionText;
	TextView hospitalText;
	TextView departmentText;
	TextView academicText;
	RatingBar starBar;
	TextView evaluateScore;

	RelativeLayout introLayout;

	private LinearLayout essayNumLayout;
	private LinearLayout qaNumLayout;
	private LinearLayout evaluateNumLayout;
	TextView essayNumText;
	TextView qaNumText;
	TextView evaluateNumText;

	private RelativeLayout consultLayout;
	private RelativeLayout appointmentLayout;

	private TextView lookAllText;

	private LoopViewPager eduPager;
	private LinearLayout linesLayout;
	private RelativeLayout newsLayout;

	private RelativeLayout emptyLayout;

	/**
	 * Shared by every indicator line. It is set in initLines and reused by addLineViews, so
	 * addLineViews must not run before initLines.
	 */
	private LinearLayout.LayoutParams lineParams;
	/**
	 * Null until the first refreshEduPages call, which uses that to decide between building the
	 * pages and adjusting them.
	 */
	private List<Fragment> pageFragments;
	private CarouselFragmentAdapter pagerAdapter;
	private DoctorEduCountReceiver noticeReceiver;
	/**
	 * Indicator lines in page order, mirroring the children of linesLayout.
	 */
	List<ImageView> lineViews = new ArrayList<>();

	HomeDataDoctor doctor;
	/**
	 * The same list object is handed to every page in its arguments.
	 */
	List<Education> educations = new ArrayList<>();
	/**
	 * Number of pages built so far; refreshEduPages compares it with the needed count to add or
	 * remove pages.
	 */
	private int pageCount;
	int noticeNum;
	/**
	 * True until the first pause, so only the first resume passes true as showLoading.
	 */
	private boolean active = true;
	/**
	 * Latest reservation id from the database, or -1 when there is none, in which case the rid
	 * parameter is left out.
	 */
	private int recordId = -1;
	DisplayImageOptions displayOptions;

	private void loadLatestRecordId() {
		recordId = new ReservationDao(context).findLatestId();
	}

	private void loadNoticeCount() {
		ReservationDao dao = new ReservationDao(context);
		this.noticeNum = dao.countUnread();
	}

	// 只注册一次：文章页在前台时也要收到广播；onDestroy注销，换回本页时再注册
	private void registerNoticeReceiver() {
		if (noticeReceiver == null) {
			noticeReceiver = new DoctorEduCountReceiver(this);
			context.registerReceiver(noticeReceiver,
					new IntentFilter("com.zenviro.patient.change.num"));
		}
	}

	private void unregisterNoticeReceiver() {
		// Clearing the field lets a later registerNoticeReceiver register again.
		if (noticeReceiver != null) {
			context.unregisterReceiver(noticeReceiver);
			noticeReceiver = null;
		}
	}

	final void refreshEduPages() {
		// Three items per page, rounded up: 7 items give 3 pages, 6 give 2, and none gives 0.
		int maxPages = (int) Math.ceil(educations.size() / 3.0);
		if (pageFragments == null) {
			pageFragments = new ArrayList<>();
			// The loop variable is pageCount itself, so afterwards it equals maxPages.
			for (pageCount = 0; pageCount < maxPages; pageCount++) {
				Fragment fragment = new EducationFragment();
				fragment.setArguments(createPageArgs(pageCount));
				pageFragments.add(fragment);
			}
			eduPager.setOffscreenPageLimit(0);
			pagerAdapter = new CarouselFragmentAdapter(getFragmentManager(), pageFragments);
			eduPager.setAdapter(pagerAdapter);
			eduPager.setCurrentItem(0);
			initLines();
		} else {
			// Example: with 3 pages built and the list shrunk to 4 items, maxPages is 2 and
			// diffPages is -1, so one page is removed.
			int diffPages = maxPages - pageCount;
			if (diffPages > 0) {
				addPages(diffPages);
			} else if (diffPages < 0) {
				removePages(diffPages * -1);
			}
			// Also runs when the count is unchanged, so existing pages pick up edited items.
			redrawPages();
		}
		// 切换空布局和内容布局
		if (maxPages == 0) {
			emptyLayout.setVisibility(View.VISIBLE);
			newsLayout.setVisibility(View.INVISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			newsLayout.setVisibility(View.VISIBLE);
		}
	}

	/** 各页共用educations：数据变了重画各页，并重建循环副本 */
	final void redrawPages() {
		// Every page is cast to EducationFragment, so pageFragments must hold only that type.
		for (Fragment page : pageFragments) {
			((EducationFragment) page).refresh();
		}
		eduPager.getLoopPagerAdapterWrapper().notifyDataSetChanged();
	}

	private void initLines() {
		// Each line is 24 by 1.5 dp; the margins below are in raw pixels.
		lineParams = new LinearLayout.LayoutParams(UiUtils.dpToPx(context, 24.0f), UiUtils.dpToPx(context, 1.5f));
		lineParams.setMargins(3, 0, 3, 0);
		lineParams.gravity = Gravity.BOTTOM;
		// 初始化指示条
		ImageView lineView;
		for (int i=0; i<pageCount; i++) {
			lineView = new ImageView(context);
			lineView.setLayoutParams(lineParams);
			lineView.setScaleType(ImageView.ScaleType.FIT_XY);
			// The first line starts highlighted because the pager is set to item 0.
			if (i == 0) {
				lineView.setImageResource(R.drawable.ic_line_blue);
			} else {
				lineView.setImageResource(R.drawable.ic_line_gray);
			}
			lineViews.add(lineView);
			linesLayout.addView(lineView);
		}
		// A new PageIndicatorListener is set each time the lines are rebuilt.
		eduPager.setOnPageChangeListener(new PageIndicatorListener(this));
	}

	private void loadHomeData(boolean showLoading, boolean dismissOnResponse) {
		// The local record id and unread count are refreshed before the request is built, and the
		// request always asks for page 1.
		loadLatestRecordId();
		loadNoticeCount();
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("appid", helper.get("appid", String.class));
		params.put("page", String.valueOf(1));
		if (recordId != -1) {
			params.put("rid", String.valueOf(recordId));
		}
		new LoginTask(context, "http://www.clinic.example/indexapp", params,
				showLoading, dismissOnResponse, new HomeDataCallback(this)).sendRequest();
	}


	/**
	 * 根据eduId查找其在集合中的下标，返回-1表示没找到，
	 *
	 * @param eduId
	 * @return -1或满足条件的index
	 */
	int findEduIndex(int eduId) {
		// Linear scan; when ids repeat, the first match wins.
		for (int i = 0, len = educations.size(); i < len; i++) {
			if (eduId == educations.get(i).getEduid()) return i;
		}
		return -1;
	}

	private void addPages(int number) {
		for (int i = 0; i < number; i++) {
			Fragment fragment = new EducationFragment();
			// New pages take positions after the existing ones, which is why pageCount is raised
			// only at the end.
			fragment.setArguments(createPageArgs(pageCount + i));
			pageFragments.add(fragment);
		}
		// Added lines start gray.
		addLineViews(number);
		pagerAdapter.notifyDataSetChanged();
		// Both the inner adapter and the loop wrapper are notified, so the looping copy matches.
		eduPager.getLoopPagerAdapterWrapper().notifyDataSetChanged();
		pageCount += number;
	}

	private void removePages(int number) {
		// Decremented first so the branch below can tell whether any page remains.
		pageCount -= number;
		if (pageCount != 0) {
			newsLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			// Returns to item 0 before trimming, so the pager is not left on a removed page.
			eduPager.setCurrentItem(0);
			for (int i = 0; i < number; i++) {
				// Pages are always removed from the end.
				pageFragments.remove(pageFragments.size() - 1);
			}
			pagerAdapter.notifyDataSetChanged();
			eduPager.getLoopPagerAdapterWrapper().notifyDataSetChanged();
			// All lines are rebuilt from pageCount rather than trimmed, which also puts the
			// highlight back on the first line.
			lineViews.clear();
			linesLayout.removeAllViews();
			initLines();
		} else {
			// With no page left, the empty layout replaces the news area.
			newsLayout.setVisibility(View.INVISIBLE);
			emptyLayout.setVisibility(View.VISIBLE);
			pageFragments.clear();
			pagerAdapter.notifyDataSetChanged();
			eduPager.getLoopPagerAdapterWrapper().notifyDataSetChanged();
			lineViews.clear();
			linesLayout.removeAllViews();
		}
	}

	private void addLineViews(int number) {
		ImageView lineView;
		for (int i = 0; i < number; i++) {
			lineView = new ImageView(context);
			lineView.setLayoutParams(lineParams);
			lineView.setImageResource(R.drawable.ic_line_gray);
			lineViews.add(lineView);
			linesLayout.addView(lineView);
		}
	}

	private Bundle createPageArgs(int position) {
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		// Each page gets its own index and the same educations list.
		bundle.putSerializable("eduList", (Serializable) educations);
		return bundle;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_doctor_home;
	}

	@Override
	public void initViews() {
		noticeLayout = (FrameLayout) findView(R.id.fl_notice);
		noticeNumText = (TextView) findView(R.id.tv_notice_num);

		headImage = (RoundImageView) findView(R.id.riv_head);
		nameText = (TextView) findView(R.id.tv_name);
		positionText = (TextView) findView(R.id.tv_position);
		hospitalText = (TextView) findView(R.id.tv_hospital);
		departmentText = (TextView) findView(R.id.tv_department);
		academicText = (TextView) findView(R.id.tv_academic);
		starBar = (RatingBar) findView(R.id.rb_star_level);
		evaluateScore = (TextView) findView(R.id.tv_evaluate_score);

		introLayout = (RelativeLayout) findView(R.id.rl_doc_introduce);

		essayNumLayout = (LinearLayout) findView(R.id.ll_essay_num);
		qaNumLayout = (LinearLayout) findView(R.id.ll_QA_num);
		evaluateNumLayout = (LinearLayout) findView(R.id.ll_evaluate_num);
		essayNumText = (TextView) findView(R.id.tv_essay_num);
		qaNumText = (TextView) findView(R.id.tv_QA_num);
		evaluateNumText = (TextView) findView(R.id.tv_evaluate_num);

		consultLayout = (RelativeLayout) findView(R.id.rl_consultion);
		appointmentLayout = (RelativeLayout) findView(R.id.rl_appointment);

		lookAllText = (TextView) findView(R.id.tv_look_all);

		eduPager = (LoopViewPager) findView(R.id.vp_edu);
		linesLayout = (LinearLayout) findView(R.id.ll_lines);
		newsLayout = (RelativeLayout) findView(R.id.rl_news);
		// The news and empty layouts stay hidden until refreshEduPages picks one from the item
		// count.
		newsLayout.setVisibility(View.INVISIBLE);
		emptyLayout = (RelativeLayout) findView(R.id.rl_empty);
		emptyLayout.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		noticeLayout.setOnClickListener(this);
		consultLayout = (RelativeLayout) findView(R.id.rl_consultion);
		appointmentLayout = (RelativeLayout) findView(R.id.rl_appointment);
		lookAllText = (TextView) findView(R.id.tv_look_all);

		headImage.setOnClickListener(this);
		introLayout.setOnClickListener(this);
		essayNumLayout.setOnClickListener(this);
		qaNumLayout.setOnClickListener(this);
		evaluateNumLayout.setOnClickListener(this);
		consultLayout.setOnClickListener(this);
		appointmentLayout.setOnClickListener(this);
		lookAllText.setOnClickListener(this);
	}


	@Override
	public void initListeners() {
		// Image options with memory and disk caching.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	@Override
	public void onResume() {
		// Each resume re-registers the receiver if onDestroy removed it, then reloads home data;
		// after the first pause the load passes false as showLoading.
		registerNoticeReceiver();
		loadHomeData(active, true);
		super.onResume();
	}

	@Override
	public void onPause() {
		active = false;
		super.onPause();
	}

	@Override
	public void onDestroy() {
		unregisterNoticeReceiver();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.fl_notice://通知
				startActivity(new Intent(context, NoticeActivity.class));
				break;
			case R.id.rl_doc_introduce://个人或团队介绍
				startActivity(new Intent(context, DoctorAndTeamActicity.class));
				break;
			case R.id.ll_essay_num:
			// The essay count and the look-all text lead to the same list.
			case R.id.tv_look_all:
				startActivity(new Intent(context, ExpertEducationActivity.class));
				break;
			case R.id.ll_QA_num://咨询
				startActivity(new Intent(context, ConsultationListActivity.class));
				break;
			case R.id.ll_evaluate_num://评价
				// Ignored until doctor has been set, because the next screen receives it as an
				// extra.
				if (doctor != null) {
					Intent intent = new Intent(context, JudgeFromPatientActivity.class);
					intent.putExtra("doctor", doctor);
					startActivity(intent);
				}
				break;
			case R.id.rl_consultion://自由问诊
				startActivity(new Intent(context, FreeInquryActivity.class));
				break;
			case R.id.rl_appointment://预约
				startActivity(new Intent(context, AppointmentActivity.class));
				break;
		}
	}
}
