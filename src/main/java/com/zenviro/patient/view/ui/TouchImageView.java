/*
 * Zooms an image with two fingers between 1 and 4 times, and pans it with one finger while zoomed,
 * using its own Matrix and the current scale. At scale 1 the picture is shown with FIT_CENTER. The
 * first zoom copies that fitted matrix and switches to MATRIX, and falling back to 1 returns to
 * FIT_CENTER. canScrollHorizontally tells an enclosing pager whether the zoomed picture can still
 * move in a given direction.
 */
package com.zenviro.patient.view.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** 双指缩放(1到4倍)、放大后可拖动的ImageView */
public class TouchImageView extends ImageView {
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector dragDetector;
	private float scale = 1f;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// factor is whatever keeps the product in range. At scale 3.5 a gesture factor of
				// 1.5 would give 5.25, so the product is capped at 4 and factor becomes 4 / 3.5.
				float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
				if (scale == 1f) {
					matrix.set(getImageMatrix());
					setScaleType(ScaleType.MATRIX);
				}
				scale *= factor;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				showMatrix();
				return true;
			}
		});
		dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (scale > 1f) {
					// dx and dy are the distances scrolled since the last event, so subtracting
					// them moves the picture with the finger.
					matrix.postTranslate(-dx, -dy);
					showMatrix();
				}
				return true;
			}
		});
	}

	private void showMatrix() {
		if (scale <= 1f) {
			scale = 1f;
			setScaleType(ScaleType.FIT_CENTER);
		} else {
			setImageMatrix(matrix);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// A new picture always starts unzoomed.
		scale = 1f;
		setScaleType(ScaleType.FIT_CENTER);
		super.setImageDrawable(drawable);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		dragDetector.onTouchEvent(event);
		// Always returns true, so the view keeps receiving the rest of each gesture.
		return true;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		if (scale <= 1f || getDrawable() == null) {
			return false;
		}
		RectF bounds = new RectF(getDrawable().getBounds());
		matrix.mapRect(bounds);
		// Example: in a 1000-pixel-wide view, a zoomed picture whose right edge maps to 1200 can
		// still scroll right. Once that edge is within one pixel of 1000, it returns false and the
		// pager may turn the page.
		return direction > 0 ? bounds.right > getWidth() + 1 : bounds.left < -1;
	}
}
