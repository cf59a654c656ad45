/*
 * Positive-button handler for the blog delete confirmation; it carries the question id and row
 * position captured when the dialog was built, and passes them to deleteBlog.
 */
package com.zenviro.patient.view.adapter;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final BlogListAdapter adapter;
	private final int qid;
	private final int position;

	DeleteConfirmListener(BlogListAdapter adapter, int qid, int position) {
		this.adapter = adapter;
		this.qid = qid;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		adapter.deleteBlog(qid, position);
	}
}
