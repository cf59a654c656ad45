/*
 * Receives the list position of a post the user asked to delete.
 */
package com.zenviro.patient.view.adapter;

public interface OnTrashListener {
	public void onDelete(int position);
}
