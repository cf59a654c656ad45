package com.zenviro.patient.view.adapter;

import android.widget.ImageView;
import android.widget.ToggleButton;

/**
 * 用于封装ToggleButton的点击事件数据
 */
public interface ToggleListener {
	/**
	 * 按钮点击事件
	 * @param toggleButton toggle按钮
	 * @param position 点击位置
	 * @param isChecked 按钮是否被选中
	 * @param imageView 图片显示控件
	 */
	public void onToggle(ToggleButton toggleButton,int position,boolean isChecked,ImageView imageView);
}
