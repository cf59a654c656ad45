/*
 * Opens the detail screen for a tapped notice row and marks that notice read. The adapter's row
 * type picks the branch. Row positions map onto a combined list: an optional chat row first, then
 * reservation notices, then follow-up notices. The position is therefore shifted to index the
 * activity's own lists.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenviro.patient.domain.NoticeFollowup;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	final NoticeActivity activity;

	NoticeItemClickListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// The type is read before the shift because the adapter expects the raw row position.
		int type = activity.noticeAdapter.getItemType(position);
		// With a chat row at the top, list indices start one row lower; for example, row 3 becomes
		// reservation index 2.
		if(activity.noticeAdapter.hasChatMessages()){
			position -= 1;
		}
		switch (type) {
			case 0:
				Intent intent = new Intent(activity, ReserveMsgActivity.class);
				intent.putExtra("noticeReservation",
						activity.reservationNotices.get(position));
				// Read state is set both in the DAO and in memory, so the redraw below shows the
				// notice as read without reloading.
				activity.reservationDao.markRead(activity.reservationNotices
						.get(position).getId());
				activity.reservationNotices.get(position).setRead(1);
				activity.startActivity(intent);
				break;
			case 1:
				// 复诊通知
				int follow = position - activity.reservationNotices.size();
				NoticeFollowup followup = activity.followupNotices.get(follow);
				Intent followupIntent = new Intent(activity, FollowupMessageActivity.class);
				followupIntent.putExtra("noticeFollowup", followup);
				activity.followupNotices.get(follow).setRead(1);
				// The DAO row is updated only when isMissing reports it present; the in-memory
				// flag is set either way.
				if (!activity.followupDao.isMissing(activity.followupNotices.get(follow).getId())){
					activity.followupDao.update(activity.followupNotices
							.get(follow));//标记已读
				}
				activity.startActivity(followupIntent);
				break;
			case 2:
				// 咨询通知
				activity.helper.put("chat_read", true);
				Intent chatIntent = new Intent(activity, FastInquryActivity.class);
				activity.startActivity(chatIntent);
				break;
		}

		// Redraws the list so the changed read flags show.
		activity.noticeAdapter.notifyDataSetChanged();
	}
}
