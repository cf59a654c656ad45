// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview): a ListView whose rows get a menu from the SwipeMenuCreator (per adapter view type); a swipe to the left shows a row's menu, to the right hides it, and a tapped menu button is reported with the row position and button index.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private float downX;
	private float downY;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		menuItemClickListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(new MenuAdapter(adapter));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
			// The swipe is judged only when the finger lifts, and the menu then shows or hides at
			// once; the library's row follows the finger and animates open or closed.
			if (row instanceof MenuRow && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
					&& Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				((MenuRow) row).menuView.setVisibility(dx < 0 ? VISIBLE : GONE);
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}

	private class MenuRow extends LinearLayout {
		final LinearLayout menuView;
		int position;

		MenuRow(final SwipeMenu menu) {
			super(SwipeMenuListView.this.getContext());
			menuView = new LinearLayout(getContext());
			menuView.setVisibility(GONE);
			for (int i = 0; i < menu.items.size(); i++) {
				final int index = i;
				SwipeMenuItem item = menu.items.get(i);
				TextView button = new TextView(getContext());
				button.setBackground(item.background);
				button.setText(item.title);
				button.setTextSize(item.titleSize);
				button.setTextColor(item.titleColor);
				button.setGravity(Gravity.CENTER);
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						menuView.setVisibility(GONE);
						if (menuItemClickListener != null) {
							menuItemClickListener.onMenuItemClick(position, menu, index);
						}
					}
				});
				menuView.addView(button, new LayoutParams(item.width, LayoutParams.MATCH_PARENT));
			}
			// When shown, the menu takes its width from the content, which narrows; the library
			// instead slides the content aside to uncover the menu.
			addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
	}

	private class MenuAdapter extends BaseAdapter {
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return adapter.getViewTypeCount();
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			adapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			adapter.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuRow row = (MenuRow) convertView;
			if (row == null) {
				SwipeMenu menu = new SwipeMenu(getItemViewType(position));
				if (menuCreator != null) {
					menuCreator.create(menu);
				}
				row = new MenuRow(menu);
			}
			View content = adapter.getView(position, row.getChildCount() > 1 ? row.getChildAt(0) : null, row);
			if (row.getChildAt(0) != content) {
				if (row.getChildCount() > 1) {
					row.removeViewAt(0);
				}
				ViewGroup.LayoutParams params = content.getLayoutParams();
				row.addView(content, 0, new LinearLayout.LayoutParams(0,
						params == null ? LayoutParams.WRAP_CONTENT : params.height, 1));
			}
			row.position = position;
			row.menuView.setVisibility(GONE);
			return row;
		}
	}
}
