/*
 * It has no (Context, AttributeSet) constructor, so it cannot be inflated from XML.
 */
package com.zenviro.patient.view.ui;

import android.content.Context;

/** 在代码里创建的可缩放图片 */
public class PhotoView extends TouchImageView {

	public PhotoView(Context context) {
		super(context, null);
	}
}
