/*
 * Receives a loaded bitmap together with its target view and extra values.
 */
package com.zenviro.patient.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageCallback {
	public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
}
