/*
 * Receives the list position of a review whose text was toggled.
 */
package com.zenviro.patient.view.adapter;

public interface JudgeExpandListener {
	public void onExpand(int position);
	public void onCollapse(int position);
}
