/*
 * Applies the result of praising a blog. Reply data "1" means the praise was accepted: the count
 * and isgood on blogDetail are updated, the icon and count label change, and a "good" broadcast
 * tells the blog list. "2" means the blog was already praised, and any other value is an error;
 * each outcome shows a toast.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONObject;

class BlogPraiseCallback implements ResultCallback {
	final BlogDetailActivity activity;
	BlogPraiseCallback(BlogDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(JSONObject jsonObject) {
		int status = jsonObject.optInt("status");
		if (1 == status) {
			JSONObject object = jsonObject.optJSONObject("success");
			String success = object.optString("data");
			if ("1".equals(success)) {
				activity.blogDetail.setGood(activity.blogDetail.getGood() + 1);
				Drawable drawable = activity.getResources().getDrawable(
						R.drawable.ic_praise_use_new);
				drawable.setBounds(0, 0,
						drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				activity.praiseView.setCompoundDrawables(drawable, null,
						null, null);
				activity.blogDetail.setIsgood(1);
				// The label is one prefix character followed by a number, so substring(1) keeps
				// only the number; for "赞12" praiseCount becomes 12 and is then raised to 13.
				String countStr = activity.praiseCountView.getText()
						.toString().substring(1);
				if (countStr != null && countStr.length() > 0) {
					activity.praiseCount = Integer.parseInt(countStr);
					activity.praiseCount++;
					activity.praiseCountView.setText("赞" + activity.praiseCount);
				} else {
					// An empty remainder keeps the current praiseCount and adds one to it.
					activity.praiseCount++;
					activity.praiseCountView.setText("赞" + activity.praiseCount);
				}
				// 发广播通知列表页刷新
				Intent intent = new Intent("com.zenviro.patient.numupdate");
				intent.putExtra("flag", "good");//标识	
				// isgood is 1 at this point, which BlogListUpdateReceiver treats as liked.
				intent.putExtra("isgood", activity.blogDetail.getIsgood());
				intent.putExtra("goodCount", activity.blogDetail.getGood());
				intent.putExtra("qid", activity.blogDetail.getId());
				activity.sendBroadcast(intent);
				UiUtils.showToastById(activity, R.string.sure_praised);
			} else if ("2".equals(success)) {
				UiUtils.showToastById(activity, R.string.praised_already);
			} else {
				UiUtils.showToastById(activity, R.string.praise_error);
			}
		}
	}

	@Override
	public void onFailure(JSONObject jsonObject) {
		UiUtils.showToastById(activity, R.string.get_data_error);
	}
}
