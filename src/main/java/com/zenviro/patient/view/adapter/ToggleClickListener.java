/*
 * Reports a tap on an album cell's toggle to the AlbumAdapter's listener, with the position from
 * the button's tag and its checked state. Nothing is reported when the items or the listener are
 * null, or when the position is past the list end.
 */
package com.zenviro.patient.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

/**
 * 用于处理相册图片的选择框点击事件
 */
class ToggleClickListener implements View.OnClickListener {
	ImageView icon;// 用于显示选中图标的ImageView
	final AlbumAdapter owner;

	public ToggleClickListener(AlbumAdapter owner,ImageView iconImageView) {
		this.owner = owner;
		this.icon = iconImageView;
	}
	
	@Override
	public void onClick(View v) {
		if(v instanceof ToggleButton){
			ToggleButton tb = (ToggleButton) v;
			int position = (Integer) tb.getTag();
			if(owner.items != null && owner.listener != null && position < owner.items.size()){
				owner.listener.onToggle(tb, position, tb.isChecked(),icon);
			}
		}
	}
}
