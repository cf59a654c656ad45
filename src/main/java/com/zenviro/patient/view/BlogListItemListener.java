/*
 * Handles the comment button on a blog list row by opening BlogDetailActivity for that blog with
 * request code 702. Unlike the row click listener, position here is used directly as an index into
 * blogs.
 */
package com.zenviro.patient.view;

import android.content.Intent;

import com.zenviro.patient.view.adapter.CommentClickListener;

class BlogListItemListener implements CommentClickListener {
	final BlogListActivity activity;
	BlogListItemListener(BlogListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCommentClick(int position) {
		Intent intent = new Intent(activity, BlogDetailActivity.class);
		intent.putExtra("qid", String.valueOf(activity.blogs.get(position).getId()));
		intent.putExtra("position", position);//该列的位置
		activity.startActivityForResult(intent, 702);
	}
}
