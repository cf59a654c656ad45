/*
 * Holds one album grid cell's picture, selection toggle and check image, plus its owning
 * AlbumAdapter; the view fields stay null until bindViews looks them up by id.
 */
package com.zenviro.patient.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.zenviro.patient.R;

/**
 * 相册选择界面的GridViewItem中的组件view
 */
class ChoiceViewHolder{
	ImageView picture;
	ToggleButton toggle;
	ImageView choose;
	final AlbumAdapter owner;

	ChoiceViewHolder(AlbumAdapter owner) {
		this.owner = owner;
	}

	void bindViews(View view){
		picture = (ImageView) view.findViewById(R.id.iv_picture);
		toggle = (ToggleButton) view.findViewById(R.id.tb_select);
		choose=(ImageView) view.findViewById(R.id.iv_choose);
	}
}
