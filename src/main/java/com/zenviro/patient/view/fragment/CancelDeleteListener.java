/*
 * Negative button of the delete confirmation dialog; it takes no action, so the post and the list
 * stay as they were.
 */
package com.zenviro.patient.view.fragment;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	final MyBlogFragment owner;

	CancelDeleteListener(MyBlogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
