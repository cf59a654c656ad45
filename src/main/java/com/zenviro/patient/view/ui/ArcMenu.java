/*
 * Lays out a fan menu. Child 0 sits centred on the bottom-right corner, and the other children sit
 * on a quarter circle of radius 100 dp around it, from straight above to straight left. This
 * object listens to every child's clicks. The main button toggles the other children between GONE
 * and VISIBLE, and an item click is reported with its child index. At least one child is required,
 * because measuring and layout both read child 0.
 */
package com.zenviro.patient.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** 弧形菜单：第0个子View是右下角的主按钮，点它展开/收起其余子View(排在左上方的四分之一圆弧上)，点子项报告其序号1..n */
public class ArcMenu extends ViewGroup implements View.OnClickListener {

	public interface OnMenuItemClickListener {
		void onMenuItemClick(View view, int pos);
	}

	private OnMenuItemClickListener listener;
	/**
	 * 100 dp converted to pixels, for example 300 at density 3.
	 */
	private final int radius;

	public ArcMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = (int) (100 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			// Every child, including the main button, routes its clicks to onClick, which tells
			// them apart by index.
			getChildAt(i).setOnClickListener(this);
		}
		// The menu starts collapsed.
		goneChild();
	}

	public void setmMenuItemClickListener(OnMenuItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// GONE children are measured too, so the menu keeps the same size whether it is open
			// or closed.
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			int distance = i == 0 ? 0 : radius;
			width = Math.max(width, distance + child.getMeasuredWidth() / 2);
			height = Math.max(height, distance + child.getMeasuredHeight() / 2);
		}
		View main = getChildAt(0);
		// Example at density 3 with a 48-pixel main button and 40-pixel items: width = max(24, 300
		// + 20) + 24 = 344.
		setMeasuredDimension(resolveSize(width + main.getMeasuredWidth() / 2, widthMeasureSpec),
				resolveSize(height + main.getMeasuredHeight() / 2, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View main = getChildAt(0);
		// x and y are the centre of the main button, pinned to the bottom-right corner.
		int x = getWidth() - main.getMeasuredWidth() / 2;
		int y = getHeight() - main.getMeasuredHeight() / 2;
		int items = getChildCount() - 1;
		for (int i = 0; i <= items; i++) {
			View child = getChildAt(i);
			// Angles spread evenly from 0 to pi/2. With 3 items they are 0, pi/4 and pi/2, which
			// puts the first item radius pixels straight above the button and the last straight to
			// its left. A single item gets angle 0. For child 0 the distance is 0, so its angle
			// has no effect.
			double angle = items < 2 ? 0 : Math.PI / 2 * (i - 1) / (items - 1);
			int distance = i == 0 ? 0 : radius;
			int left = x - (int) (distance * Math.sin(angle)) - child.getMeasuredWidth() / 2;
			int top = y - (int) (distance * Math.cos(angle)) - child.getMeasuredHeight() / 2;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}

	@Override
	public void onClick(View v) {
		int pos = indexOfChild(v);
		if (pos == 0) {
			// Whether the menu is open is judged from child 1 alone. With no items it counts as
			// closed and the loop does nothing.
			boolean open = getChildCount() > 1 && getChildAt(1).getVisibility() == VISIBLE;
			for (int i = 1; i < getChildCount(); i++) {
				getChildAt(i).setVisibility(open ? GONE : VISIBLE);
			}
		} else if (listener != null) {
			// pos runs from 1 to the number of items, because child 0 is the main button.
			listener.onMenuItemClick(v, pos);
		}
	}

	/**
	 * This and clickItemClose only collapse the items; the listener stays set.
	 */
	public void CloseStatus() {
		goneChild();
	}

	public void clickItemClose() {
		goneChild();
	}

	public void goneChild() {
		for (int i = 1; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(GONE);
		}
	}
}
