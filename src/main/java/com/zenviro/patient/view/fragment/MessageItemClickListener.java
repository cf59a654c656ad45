/*
 * Opens BlogDetailActivity for the tapped message with request code 100. It passes the post id as
 * the string "qid", the message id as "msgId" and the list index as "position".
 */
package com.zenviro.patient.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.zenviro.patient.view.BlogDetailActivity;

class MessageItemClickListener implements OnItemClickListener {
	final MyMessageFragment owner;

	MessageItemClickListener(MyMessageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(owner.context, BlogDetailActivity.class);
		intent.putExtra("qid", String.valueOf(owner.messages.get(position - 1).getQid()));
		intent.putExtra("msgId", owner.messages.get(position - 1).getMsgid());
		// The list index is one below the view position; it goes to the detail screen and comes
		// back in the result, so MyMessageFragment removes exactly that row once it is marked
		// read.
		intent.putExtra("position", position - 1);
		owner.startActivityForResult(intent, 100);
	}
}
