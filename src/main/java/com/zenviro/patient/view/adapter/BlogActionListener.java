package com.zenviro.patient.view.adapter;

import android.widget.TextView;

/**
 * Callbacks from BlogDetailAdapter.
 */
public interface BlogActionListener {
	/**
	 * 点击某一楼层回复列表中的一项
	 * @param topIndex	      回复所在楼层
	 * @param appendIndex 	 被点击项在回复列表中的位置
	 */
	public void onReplyItemClick(int topIndex,int appendIndex);
	/**
	 * Receives the adapter row: 0 is the post and replies start at 1.
	 */
	public void onCommentClick(int topIndex);

	/**
	 * 点击评论某一楼层
	 * @param position 楼层位置
	 * @param topIndex 主贴位置
	 */

	public void onReplyFloorChanged(int position,int topIndex);

	/**
	 * 绑定显示点赞数的控件
	 * @param praiseView 点赞的控件
	 */
	public void bindPraiseView(TextView praiseView);
	

}
