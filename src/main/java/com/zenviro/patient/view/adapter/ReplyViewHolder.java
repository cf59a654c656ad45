/*
 * Caches the views of one reply row, so BlogDetailAdapter can rebind a recycled row without
 * repeated findViewById calls.
 */
package com.zenviro.patient.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenviro.patient.view.ui.CustomGridView;
import com.zenviro.patient.view.ui.CustomListView;

class ReplyViewHolder{
	ImageView icon;
	TextView name;
	TextView time;
	TextView content;
	ImageView comment;
	CustomListView replyList;
	CustomGridView pictures;
}
