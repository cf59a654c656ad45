/*
 * Handles the notice query reply by filling the NoticeActivity's shared lists and helper values,
 * then refreshing its adapter. A status of 1 carries a success object with chats, reservation and
 * follow parts. Chat data goes to the helper store and to chatTimeNotices. Reservation notices are
 * appended, since that list is not cleared here, and each is saved through reservationDao.
 * Follow-up notices are rebuilt from the reply plus whatever followupDao.findActive returns.
 */
package com.zenviro.patient.view;

import com.zenviro.patient.domain.NoticeFollowup;
import com.zenviro.patient.domain.NoticeReservation;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.Logger;
import com.zenviro.patient.util.TextUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 响应处理类
 */
class NoticeQueryCallback implements ResultCallback {
	final NoticeActivity activity;

	NoticeQueryCallback(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		int status = response.optInt("status");
		if (1 == status) {
			JSONObject data = response.optJSONObject("success");
			// 聊天
			JSONObject chats = data.optJSONObject("chats");
			// A zero count leaves the stored chat preview and chatTimeNotices untouched; a nonzero
			// count replaces them and flags the chat unread.
			if (chats.optInt("count") != 0) {
				activity.helper.put("chat_content",
						TextUtil.decode(chats.optString("content")));
				activity.helper.put("chat_time",
						chats.optString("time"));
				activity.helper.put("chat_read", false);

				// Clearing before the add leaves chatTimeNotices holding just the latest chat
				// time.
				activity.chatTimeNotices.clear();
				activity.chatTimeNotices.add(chats.optString("time"));
			}
			// 预约通知
			JSONObject reservation = data.optJSONObject("reservation");
			JSONArray reservationArray = reservation
					.optJSONArray("reservation");

			// 复诊通知
			JSONObject follow = data.optJSONObject("follow");
			JSONArray followupArray = follow.optJSONArray("follow");

			// The follow-up list is cleared on every status-1 reply, even when neither array has
			// entries, because active follow-ups are re-added from the DAO below.
			activity.followupNotices.clear();
			if ((reservationArray != null && reservationArray.length() > 0)
					|| (followupArray != null && followupArray.length() > 0)) {
				com.google.gson.Gson gson = new com.google.gson.Gson();

				// A missing array is parsed as "[]", so one list can still be filled when only the
				// other type is present.
				List<NoticeFollowup> followupNotices = gson.fromJson(
						followupArray == null ? "[]" : followupArray.toString(),
						new NoticeFollowupListToken(this).getType());
				List<NoticeReservation> reservationNotices = gson.fromJson(
						reservationArray == null ? "[]" : reservationArray.toString(),
						new NoticeReservationListToken(this).getType());
				activity.reservationNotices.addAll(reservationNotices);
				activity.followupNotices.addAll(followupNotices);
				for (NoticeReservation n : reservationNotices) {
					activity.reservationDao.insert(n);
				}
			}
			// findActive is called twice; when it returns non-null, its notices are appended after
			// those from the server.
			if(activity.followupDao.findActive() != null){
				activity.followupNotices.addAll(activity.followupDao.findActive());
			}
			// The adapter is refreshed even when neither array had entries, so the active
			// follow-ups added above still show.
			activity.noticeAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(JSONObject response) {
		// A failed request only logs; the lists and adapter stay as they were.
		Logger.error("whw", "Failure");
	}

}
