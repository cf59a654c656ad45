/*
 * Shows the patient's doctors in a swipe-menu list: tapping a row switches the active doctor and
 * swiping reveals delete. initTitle reads the current doctor id and the device imei from helper
 * storage. It attaches the adapter over the doctors list and installs the swipe menu. It then puts
 * any doctor passed in the intent at the top and requests the full list from the server. Replies
 * go to separate callback objects that receive this activity and, for switch and delete, the row
 * position. Tapping the search bar slides the whole root layout up, and request code 101 slides it
 * back.
 */
package com.zenviro.patient.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;
import com.loopj.android.http.RequestParams;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.domain.DocInfo;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.adapter.DocInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的医生
 * 
 */
public class MyDoctorActivity extends BaseActivity implements
		OnItemClickListener, OnMenuItemClickListener {

	// 我的专属医生
	private LinearLayout searchOuter;
	private LinearLayout searchBar;
	private SwipeMenuListView doctorListView; // 我的医生列表
	TextView emptyView;
	DocInfoAdapter doctorAdapter;

	private String imei;
	/**
	 * The doctor currently bound, read from helper storage; tapping that doctor's row sends no
	 * request.
	 */
	private int docId; // 医生Id
	/**
	 * Pixel height of the upward slide, set by animateSearchBarOut and reused for the return
	 * slide.
	 */
	private float slideDistance;

	private Toast toast;

	List<DocInfo> doctors = new ArrayList<DocInfo>();

	/**
	 * Counts switch requests started by onItemClick; a new switch can start only while this is
	 * zero or less.
	 */
	int pendingRequests = 0;
	/**
	 * Replaced by a new dialog on each showLoadingDialog call.
	 */
	Dialog loadingDialog;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_my_doctor);
		setTitleText(R.string.my_doctor);
		setRightTextVisible(false);
	}

	@Override
	protected void initData() {
		searchOuter = (LinearLayout) findViewById(R.id.ll_search_outer);
		searchBar = (LinearLayout) findViewById(R.id.ll_search);
		doctorListView = (SwipeMenuListView) findViewById(R.id.smlv_my_doctor);
		emptyView = (TextView) findViewById(R.id.tv_empty);
		doctorListView.setEmptyView(emptyView);
	}

	@Override
	protected void initListeners() {
		searchBar.setOnClickListener(this);
		doctorListView.setOnItemClickListener(this);
		doctorListView.setOnMenuItemClickListener(this);
	}

	@Override
	protected void initTitle() {
		docId = helper.get("docid", Integer.class);
		imei = helper.get("imei", String.class);

		// The adapter is created and attached before addDoctorFromIntent, so that method's
		// notifyDataSetChanged reaches a bound list.
		doctorAdapter = new DocInfoAdapter(this, doctors,
				R.layout.activity_my_doctor_item);
		doctorListView.setAdapter(doctorAdapter);

		initMenuCreator();
		addDoctorFromIntent();
		loadDoctors();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 101:
			// Request code 101 turns the background back to gray and slides the root from
			// -slideDistance to its normal place in 100 ms. If the search bar never slid out,
			// slideDistance is 0 and nothing moves.
			searchOuter.setBackgroundColor(getResources().getColor(
					R.color.BACK_GRAY));
			// 动画回来
			TranslateAnimation slideBack = new TranslateAnimation(0, 0,
					-slideDistance, 0);
			slideBack.setDuration(100);
			// fillAfter false leaves the root at its normal position once this slide ends, undoing
			// the fill-after of the upward slide.
			slideBack.setFillAfter(false);
			rootLayout.startAnimation(slideBack);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_search:
			searchOuter.setBackgroundColor(getResources().getColor(
					R.color.main_color));

			animateSearchBarOut();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Example: with docId 7, tapping a row whose doctor id is 7 does nothing. Tapping id 9
		// with no pending switch raises the counter to 1 and sends the change; further taps are
		// ignored while it stays at 1.
		if (doctors.get(position).getDocid() != docId && pendingRequests <= 0) {
			pendingRequests ++;
			changeDoctor(doctors.get(position).getAppid(), position);
		}
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Menu item 0 is the delete action; other indexes do nothing.
		switch (index) {
		case 0:
			deleteDoctor(position);
			break;
		}
	}

	private void changeDoctor(String appId, int position) {
		// The non-cancelable dialog is shown before the request goes out.
		showLoadingDialog();

		RequestParams params = new RequestParams();
		params.put("appid", appId);
		params.put("imei", imei);
		// The server receives the chosen doctor's appid, this device's imei and a fixed platform
		// name.
		params.put("sysinfo", "Android");

		LoginTask task = new LoginTask(this, "http://www.patient-app.example/center/mydoctorchange", params,
				false, false, new DoctorBindCallback(this, position));
		task.sendRequest();
	}

	private void deleteDoctor(int position) {
		RequestParams params = new RequestParams();
		// Delete sends only the row's appid, with no loading dialog and no pending-request check.
		params.put("appid", doctors.get(position).getAppid());
		LoginTask task = new LoginTask(this, "http://www.patient-app.example/center/mydoctordel", params,
				new DoctorUnbindCallback(this, position)
		);
		task.sendRequest();
	}

	private void initMenuCreator() {
		// 初始化删除按钮的样式
		MyDoctorMenuCreator creator = new MyDoctorMenuCreator(this);
		doctorListView.setMenuCreator(creator);
	}

	/**
	 * 用意图里的数据填充医生列表
	 */
	private void addDoctorFromIntent() {
		DocInfo doctor = (DocInfo) getIntent().getSerializableExtra("doctor");
		if (doctor != null) {
			// Inserted at index 0 so the intent's doctor is the first row before the server list
			// arrives.
			doctors.add(0, doctor);
			doctorAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 加载我的医生列表
	 */
	private void loadDoctors() {
		RequestParams params = new RequestParams();
		// Sent with empty params; the reply goes to MyDoctorListCallback.
		LoginTask task = new LoginTask(this, "http://www.patient-app.example/center/mydoctorlist", params,
				new MyDoctorListCallback(this)
		);
		task.sendRequest();
	}

	/**
	 * SearchBar像上滚动并消失
	 */
	private void animateSearchBarOut() {
		// 50 dp is converted to pixels, so the slide covers the same physical distance on every
		// screen density.
		slideDistance = UiUtils.dpToPx(this, 50.0F);
		TranslateAnimation slideUp = new TranslateAnimation(0, 0, 0, -slideDistance);
		slideUp.setDuration(500);
		// fillAfter keeps the root shifted up after the 500 ms slide instead of snapping back.
		slideUp.setFillAfter(true);
		slideUp.setAnimationListener(new MyDoctorSearchAnimListener(this));
		rootLayout.startAnimation(slideUp);
	}

	private void showLoadingDialog() {
		loadingDialog = new Dialog(MyDoctorActivity.this,
				R.style.toast_dialog);
		loadingDialog.setContentView(R.layout.ui_toast_load);
		// Because the dialog is not cancelable, the back key does not dismiss it; key events go to
		// MyDoctorDialogKeyListener instead.
		loadingDialog.setCancelable(false);
		loadingDialog.setOnKeyListener(new MyDoctorDialogKeyListener(this));
		loadingDialog.show();	
	}

	/**
	 * 显示成功的提示
	 */
	final void showSuccessToast() {
		// Builds a fresh custom-view toast on each call, centered with no offset.
		toast = new Toast(MyDoctorActivity.this);
		View toastRoot = View.inflate(MyDoctorActivity.this,
				R.layout.ui_toast_success, null);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(toastRoot);
		toast.show();
	}

}
