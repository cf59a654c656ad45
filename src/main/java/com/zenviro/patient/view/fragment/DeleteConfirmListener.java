/*
 * Positive button of the delete confirmation dialog. It sends the delete request for the list
 * index captured when the dialog was built, whichever button value arrives.
 */
package com.zenviro.patient.view.fragment;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	private final int position;
	final MyBlogFragment owner;

	DeleteConfirmListener(MyBlogFragment owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.deleteBlog(position);
	}
}
