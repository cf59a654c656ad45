/*
 * Forwards clicks in a reply's sub-reply list to the owning adapter's listener, turning the
 * adapter row into a reply index: floor 3 becomes reply 2.
 */
package com.zenviro.patient.view.adapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * 回复的交流信息列表对应事件处理
 *
 */
class ReplyItemClickListener implements AdapterView.OnItemClickListener {
	final BlogDetailAdapter owner;
	private final int floor;

	ReplyItemClickListener(BlogDetailAdapter blogDetailAdapter, int floor) {
		owner = blogDetailAdapter;
		this.floor = floor;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.listener.onReplyItemClick(floor - 1, position);
	}
}
