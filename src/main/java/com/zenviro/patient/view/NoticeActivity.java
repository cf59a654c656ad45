/*
 * Shows the user's notices in a swipeable list backed by three in-memory lists: active reservation
 * notices from ReservationDao, follow-up notices, and at most one stored chat time. All three
 * lists are handed to NoticeAdapter once in initTitle and are afterwards only changed in place,
 * each change followed by notifyDataSetChanged. Startup loads the local notices first and then
 * requests the notice counts from the server with the app id and the latest reservation id.
 * Tapping the right title text asks for confirmation before clearNotices marks reservation rows
 * cleaned in the database and empties the follow-up table.
 */
package com.zenviro.patient.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseActivity;
import com.zenviro.patient.db.dao.FollowupDao;
import com.zenviro.patient.db.dao.MessageDao;
import com.zenviro.patient.db.dao.ReservationDao;
import com.zenviro.patient.domain.NoticeFollowup;
import com.zenviro.patient.domain.NoticeReservation;
import com.zenviro.patient.util.LoginTask;
import com.zenviro.patient.util.UiUtils;
import com.zenviro.patient.view.adapter.NoticeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NoticeActivity extends BaseActivity {

	private SwipeMenuListView notifyListView;
	
	private TextView emptyView;

	NoticeAdapter noticeAdapter;
	ReservationDao reservationDao;
	FollowupDao followupDao;
	
	/**
	 * -1 is the value fetchNoticeCount treats as having no reservation, in which case it leaves
	 * out the rid parameter.
	 */
	private int reservationId = -1;
	
	List<NoticeReservation> reservationNotices = new ArrayList<NoticeReservation>();
	List<NoticeFollowup> followupNotices = new ArrayList<NoticeFollowup>();
	/**
	 * Holds at most one entry, because loadLocalNotices clears it before adding the stored chat
	 * time.
	 */
	List<String> chatTimeNotices = new ArrayList<String>();

	/**
	 * 数据初始化
	 */
	private void loadLocalNotices() {
		// 数据库的通知
		List<NoticeReservation> list = reservationDao.findActive();
		if (list != null) {
			// Reverses the list that findActive returned, in place, before appending it.
			Collections.reverse(list);// 倒序
			// reservationNotices is not cleared first, so each call to this method appends the
			// active rows again.
			reservationNotices.addAll(list);
		}

		// 是否有在线聊天通知数据，若有，则放入chatTimeNotices中
		String chatTime = helper.get("chat_time", String.class);
		// A null or empty stored value leaves any earlier chat entry as it was.
		if (!TextUtils.isEmpty(chatTime)) {
			chatTimeNotices.clear();
			chatTimeNotices.add(chatTime);
		}
		
		noticeAdapter.notifyDataSetChanged();

	}

	/**
	 * 获取各种通知的数量
	 */
	private void fetchNoticeCount() {
		// The latest reservation id is re-read on every call, so the rid parameter reflects the
		// database at request time.
		loadReservationId();
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		String appId = helper.get("appid", String.class);
		params.put("appid", appId);
		if (this.reservationId != -1) {
			params.put("rid", String.valueOf(this.reservationId));
		}
		// The response goes to NoticeQueryCallback, which is given this activity.
		LoginTask noticeTask = new LoginTask(this, "http://www.clinic-app.example/notice/getnoticecount", params, new NoticeQueryCallback(this));
		noticeTask.sendRequest();
	}

	private void loadReservationId() {
		ReservationDao orderDao = new ReservationDao(this);
		// Uses a new DAO instance rather than the reservationDao field, so this works even before
		// initTitle has created that field.
		this.reservationId = orderDao.findLatestId();
	}

	/**
	 * 拉取新的聊天记录
	 */
	final void fetchNewChatMessages() {
		// The DAO is passed to RcvMsgResponseHandler along with this activity.
		MessageDao dao = new MessageDao(this);
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		String appId = helper.get("appid", String.class);
		String token = helper.get("token", String.class);
		params.put("appid", appId);
		params.put("token", token);
		LoginTask msgTask = new LoginTask(this, "https://www.clinic-app.example/onlinechats/getchatnewmessage", params, new RcvMsgResponseHandler(this, dao));
		msgTask.sendRequest();
	}

	/**
	 * 清空所有通知记录
	 */
	final void clearNotices() {
		if (reservationNotices != null && reservationNotices.size() > 0) {
			// Each reservation row is marked cleaned by its id before the in-memory list is
			// emptied; clearing the list first would lose the ids.
			for (int i = 0; i < reservationNotices.size(); i++) {
				reservationDao.markCleaned(reservationNotices.get(i).getId());
			}
			reservationNotices.clear();
		}
		
		if (followupNotices != null && followupNotices.size() > 0) {
			// Follow-up rows are removed with one clear() call rather than one call per item.
			followupDao.clear();
			followupNotices.clear();
		}
		// Runs even when both lists were already empty, so the empty view stays in sync.
		noticeAdapter.notifyDataSetChanged();
	}

	/**
	 * 初始化侧滑删除
	 */
	private void initMenuCreator() {
		// create a MenuCreator
		NoticeSwipeMenuCreator menuCreator = new NoticeSwipeMenuCreator(this);
		// set creator
		notifyListView.setMenuCreator(menuCreator);
	}

	/**
	 * initMenuItemListener:初始化侧边菜单项点击事件. <br/>
	 * 
	 */
	private void initMenuItemListener() {
		notifyListView.setOnMenuItemClickListener(new NoticeSwipeMenuItemClickListener(this));
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_notice_2);
		setTitleText(R.string.notice);
		setRightText(R.string.clean_notice);
	}

	@Override
	protected void initData() {
		notifyListView = (SwipeMenuListView) this
				.findViewById(R.id.smlv_notice);
		emptyView = (TextView) this.findViewById(R.id.tv_empty);
		notifyListView.setEmptyView(emptyView);
	}

	@Override
	protected void initListeners() {
		rightText.setOnClickListener(this);
		notifyListView.setOnItemClickListener(new NoticeItemClickListener(this));

	}

	@Override
	protected void initTitle() {
		reservationDao = new ReservationDao(this);
		followupDao = new FollowupDao(this);
		noticeAdapter = new NoticeAdapter(this, reservationNotices,
				followupNotices, chatTimeNotices);
		// Relies on initData having already bound notifyListView.
		notifyListView.setAdapter(noticeAdapter);
		initMenuCreator();
		initMenuItemListener();
		// Local notices are shown first; the server request for counts follows.
		loadLocalNotices();
		fetchNoticeCount();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_right:
			// Counts across all three lists, e.g. 1 chat + 0 follow-ups + 2 reservations = 3; the
			// confirm dialog appears only when the total is above zero.
			int totalCount = chatTimeNotices.size() + followupNotices.size()
					+ reservationNotices.size();
			if (totalCount > 0) {
				UiUtils.showConfirmDialog(this, "提示", "清空所有通知记录吗？",
						new NoticeClearDialogListener(this),
						new NoticeCancelDialogListener(this));
			}
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
