/*
 * Completes posting a reply from the comment screen. The success object is parsed into a
 * ReplyResult and converted into a top-level BlogReply when type is 0, or into a nested
 * BlogReplyHF otherwise. That object is returned to the caller through setResult with code 456 or
 * 789. The shared reply count is then incremented and broadcast to the blog list, and the screen
 * finishes.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.BlogReply;
import com.zenviro.patient.domain.BlogReplyHF;
import com.zenviro.patient.domain.ReplyResult;
import com.zenviro.patient.util.ResultCallback;
import com.zenviro.patient.util.UiUtils;

import java.util.ArrayList;

import org.json.JSONObject;

class BlogCommentCallback implements ResultCallback {
	final BlogCommentActivity activity;
	BlogCommentCallback(BlogCommentActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(JSONObject jsonObject) {
		int status = jsonObject.optInt("status");
		String error = jsonObject.optString("error");
		// A zero status or any non-empty error string counts as failure, so a reply with status 1
		// that also carries an error message is still rejected.
		if (status == 0 || !TextUtils.isEmpty(error)) {
			UiUtils.showToastById(activity, R.string.reply_error_2);
			return;
		}

		com.google.gson.Gson gson = new com.google.gson.Gson();
		JSONObject object = jsonObject.optJSONObject("success");
		ReplyResult result = gson.fromJson(object.toString(), ReplyResult.class);
		activity.contentEdit.setText("");
		// 是回复楼主
		if (activity.type == 0) {
			BlogReply blogReply = new BlogReply();
			blogReply.setAvator(result.getReplyavator());
			blogReply.setContent(result.getReplyContent());
			blogReply.setId(result.getReplyid());
			blogReply.setIsdoctor(result.getReplyIsDoctor());
			blogReply.setRealname(result.getReplyRealname());
			// Replytime arrives as a string and is parsed to a long; a non-numeric value throws
			// NumberFormatException before any result is set.
			blogReply.setTime(Long.parseLong(result.getReplytime()));
			blogReply.setUid(result.getReplyUid());
			// The new top-level reply starts with an empty, non-null nested-reply list.
			blogReply.setReplyHF(new ArrayList<BlogReplyHF>());
			
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("blogReply", blogReply);
			intent.putExtra("BlogDetail.Reply", bundle);
			activity.setResult(456, intent);
		} else {
			// 回复楼中楼的回复内容
			BlogReplyHF blogReplyHF = new BlogReplyHF();
			blogReplyHF.setContent(result.getReplyContent());
			blogReplyHF.setId(result.getReplyid());
			blogReplyHF.setIsDoctor(result.getReplyIsDoctor());
			blogReplyHF.setName(result.getReplyRealname());
			blogReplyHF.setTime(Long.parseLong(result.getReplytime()));
			blogReplyHF.setTisDoctor(result.getReplyTisDoctor());
			blogReplyHF.setTname(result.getTname());
			blogReplyHF.setTuid(result.getReplyTuid());
			blogReplyHF.setUid(result.getReplyUid());
			
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("replyHF", blogReplyHF);
			// subPosition goes back together with the nested reply, so the receiver knows which
			// nested item the reply was made against.
			bundle.putInt("subPosition", activity.subPosition);
			intent.putExtra("BlogDetail.ReplyHF", bundle);
			activity.setResult(789, intent);
		}
		// The count is raised locally by one rather than fetched again. The broadcast below sends
		// this new value and the blog id, which BlogListUpdateReceiver matches against its rows.
		activity.blogDetail.setAllCount(activity.blogDetail.getAllCount() + 1);
		
		// 发广播通知列表页刷新
		Intent intent = new Intent("com.zenviro.patient.numupdate");
		intent.putExtra("flag", "reply");//标识
		intent.putExtra("replyCount",activity.blogDetail.getAllCount());
		intent.putExtra("qid", activity.blogDetail.getId());
		activity.sendBroadcast(intent);
		activity.finish();
		
	}

	@Override
	public void onFailure(JSONObject jsonObject) {
		UiUtils.showToastById(activity, R.string.reply_error);
	}
}
