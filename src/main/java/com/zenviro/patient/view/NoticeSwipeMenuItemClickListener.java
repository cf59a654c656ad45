/*
 * Deletes a swiped notice row. Reservation and follow-up notices are marked cleaned in their DAO
 * and removed from the activity's list. The chat row fetches new chat messages and resets the
 * stored chat preview. Rows map to list indices the same way as for item taps.
 */
package com.zenviro.patient.view;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;

class NoticeSwipeMenuItemClickListener implements OnMenuItemClickListener {
	final NoticeActivity activity;

	NoticeSwipeMenuItemClickListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		// The type is looked up on the raw position before the chat row offset is removed.
		int type = activity.noticeAdapter.getItemType(position);
		if(activity.noticeAdapter.hasChatMessages()){
			position -= 1;
		}
		switch (type) {
			case 0:
				activity.reservationDao
						.markCleaned(activity.reservationNotices
								.get(position).getId());
				activity.reservationNotices.remove(position);
				break;
			case 1:
				// 复诊通知
				int follow = position - activity.reservationNotices.size();
				activity.followupDao.markCleaned(activity.followupNotices
						.get(follow).getId());
				activity.followupNotices.remove(follow);
				break;
			case 2:
				// 咨询通知
				activity.fetchNewChatMessages();
				activity.helper.put("chat_content", "");
				activity.helper.put("chat_time", "");
				activity.helper.put("chat_read", false);
				activity.chatTimeNotices.clear();
				break;
		}
		activity.noticeAdapter.notifyDataSetChanged();
	}
}
