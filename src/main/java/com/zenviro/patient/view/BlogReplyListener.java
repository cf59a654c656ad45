/*
 * Receives reply actions from BlogDetailAdapter and acts on the detail activity through the owning
 * BlogDetailCallback. It records which reply was targeted, hands the praise count view to the
 * activity, and opens BlogCommentActivity with request code 1997.
 */
package com.zenviro.patient.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zenviro.patient.view.adapter.BlogActionListener;

class BlogReplyListener implements BlogActionListener {
	final BlogDetailCallback parent;
	BlogReplyListener(BlogDetailCallback parent) {
		this.parent = parent;
	}
	@Override
	public void onCommentClick(int position) {
		parent.activity.replyPosition = position;
	}

	@Override
	public void onReplyItemClick(int position, int subPosition) {
		int uid = parent.activity.blogDetail
				.getReply().get(position).getReplyHF()
				.get(subPosition).getUid();
		// Tapping your own nested reply does nothing; userId must parse as an integer.
		if (uid == Integer.parseInt(parent.activity.userId)) {
			return;
		}
		parent.activity.replyPosition = position;
		Intent intent = new Intent(parent.activity,BlogCommentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);//对楼中楼评论的那条回复数据，组的位置
		bundle.putInt("subPosition", subPosition);//对楼中楼评论的那条回复数据，组中的位置
		// The whole blogDetail is passed along because BlogCommentCallback raises its reply count
		// and broadcasts the new value.
		bundle.putSerializable("blogDetail", parent.activity.blogDetail);
		bundle.putInt("id", Integer.parseInt(parent.activity.questionId));
		
		intent.putExtra("bundle", bundle);
		parent.activity.startActivityForResult(intent,1997);
	}

	@Override
	public void bindPraiseView(TextView tvItemLikeCount) {
		parent.activity.praiseCountView = tvItemLikeCount;
	}

	@Override
	public void onReplyFloorChanged(int position, int replyID) {
		
		Intent intent = new Intent(parent.activity, BlogCommentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putSerializable("blogDetail", parent.activity.blogDetail);
		// Here "id" holds the reply id, whereas onReplyItemClick stores the question id under the
		// same key.
		bundle.putInt("id", replyID);
		intent.putExtra("bundle", bundle);
		parent.activity.startActivityForResult(intent, 1997);
	}
}
