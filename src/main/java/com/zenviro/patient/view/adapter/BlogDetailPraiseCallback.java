/*
 * Handles the reply to praising a blog post from BlogDetailAdapter. A successful praise updates
 * the adapter's blog, redraws it and broadcasts the new praise state. Repeat praises, errors and
 * unreadable replies each get their own toast.
 */
package com.zenviro.patient.view.adapter;

import android.content.Intent;

import com.zenviro.patient.R;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BlogDetailPraiseCallback implements ResultCallback{
	final BlogDetailAdapter owner;

	BlogDetailPraiseCallback(BlogDetailAdapter blogDetailAdapter) {
		owner = blogDetailAdapter;
	}

	@Override
	public void onSuccess(JSONObject jo) {
		try {
			String status = jo.getString("status");
			// Only status "1" is acted on; other statuses do nothing. For data, "1" adds one
			// praise locally, redraws and tells the lists as the bar's praise does, "2" means
			// already praised, and anything else is an error.
			if("1".equals(status)){			
				JSONObject success = jo.getJSONObject("success");
				String data=success.getString("data");
				if("1".equals(data)){
					// The praise count is raised locally by one; no new total is read from the
					// reply.
					owner.blog.setGood(owner.blog.getGood()+1);
					owner.blog.setIsgood(1);
					owner.notifyDataSetChanged();
					// The broadcast carries flag "good", isgood 1, the new count and the blog id
					// as qid, so a receiver can tell which post changed.
					Intent intent = new Intent("com.zenviro.patient.numupdate");
					intent.putExtra("flag", "good");
					intent.putExtra("isgood", 1);
					intent.putExtra("goodCount", owner.blog.getGood());
					intent.putExtra("qid", owner.blog.getId());
					owner.context.sendBroadcast(intent);
				}else if("2".equals(data)){
					UiUtils.showToastById(owner.context, R.string.praised_already);
				}else{
					UiUtils.showToastById(owner.context, R.string.praise_error);
				}
			}
		} catch (JSONException e) {
			// A missing key or a wrong type lands here and shows the JSON error toast.
			UiUtils.showToastById(owner.context, R.string.json_error);
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(JSONObject jo) {
		// Transport failures reuse the praise-error toast, so the user sees the same message as
		// for an unknown data value.
		UiUtils.showToastById(owner.context, R.string.praise_error);
	}
}
