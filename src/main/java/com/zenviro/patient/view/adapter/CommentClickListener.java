/*
 * Declares a single callback that hands implementers an int position.
 */
package com.zenviro.patient.view.adapter;

/**
 * 评论点击回调接口
 *
 */
public interface CommentClickListener {
	/**
	 * Implementers decide what position indexes; nothing here checks its range.
	 */
	public void onCommentClick(int position);
}
