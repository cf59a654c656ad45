/*
 * Caches the views of the post row at position 0, so BlogDetailAdapter can rebind that row on
 * reuse without another lookup.
 */
package com.zenviro.patient.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenviro.patient.view.ui.CustomGridView;

class TopViewHolder{
	ImageView icon;
	TextView name;
	TextView time;
	ImageView trash;
	TextView content;
	CustomGridView pictures;
	RelativeLayout praiseLayout;
	TextView praiseText;
	RelativeLayout commentLayout;
	TextView commentText;
}
