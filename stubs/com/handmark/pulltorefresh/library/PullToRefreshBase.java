// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library): a refreshable view under a refresh label; pulling past the top or bottom edge calls the listeners until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * A plain text label that shows only while refreshing, with no pull or release text and no
	 * animated image, unlike the library's header and footer.
	 */
	public static class LoadingLayout extends TextView {
		LoadingLayout(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			setText("正在刷新...");
		}

		public void setLastUpdatedLabel(CharSequence label) {
			setText("正在刷新...\n" + label);
		}
	}

	private final T refreshableView;
	private final LoadingLayout loadingLayout;
	private final int touchSlop;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> listener;
	private OnRefreshListener2<T> listener2;
	private boolean refreshing;
	private boolean scrollingWhileRefreshing;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// layouts choose the mode with an app attribute ptrMode (enum: disabled 0, pullFromStart 1, pullFromEnd 2, both 3)
		int modeAttr = getResources().getIdentifier("ptrMode", "attr", context.getPackageName());
		if (modeAttr != 0) {
			TypedArray a = context.obtainStyledAttributes(attrs, new int[] { modeAttr });
			mode = Mode.values()[a.getInt(0, mode.ordinal())];
			a.recycle();
		}
		loadingLayout = new LoadingLayout(context);
		loadingLayout.setVisibility(GONE);
		super.addView(loadingLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context);
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	protected abstract T createRefreshableView(Context context);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final LoadingLayout getLoadingLayoutProxy() {
		return loadingLayout;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		listener2 = listener;
	}

	public final void setScrollingWhileRefreshingEnabled(boolean allow) {
		scrollingWhileRefreshing = allow;
	}

	/**
	 * doScroll is ignored, as there is no header to scroll into view; the library scrolls to its
	 * header when doScroll is true.
	 */
	public final void setRefreshing(boolean doScroll) {
		if (!refreshing) {
			refresh(true);
		}
	}

	public final void onRefreshComplete() {
		refreshing = false;
		loadingLayout.setVisibility(GONE);
	}

	private void pullDown() {
		if (!refreshing && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH)) {
			refresh(true);
		}
	}

	private void pullUp() {
		if (!refreshing && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)) {
			refresh(false);
		}
	}

	private void refresh(boolean fromStart) {
		refreshing = true;
		loadingLayout.setVisibility(VISIBLE);
		if (listener != null) {
			listener.onRefresh(this);
		} else if (listener2 != null && fromStart) {
			listener2.onPullDownToRefresh(this);
		} else if (listener2 != null) {
			listener2.onPullUpToRefresh(this);
		}
	}

	private boolean isPull(float dy) {
		return Math.abs(dy) > touchSlop && (dy > 0 ? !refreshableView.canScrollVertically(-1) : atEnd());
	}

	/** A list is at its end once its last item shows (a waterfall's uneven columns can keep it from scrolling further). */
	private boolean atEnd() {
		if (refreshableView instanceof AbsListView) {
			AbsListView list = (AbsListView) refreshableView;
			return list.getLastVisiblePosition() == list.getCount() - 1;
		}
		return !refreshableView.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (refreshing && !scrollingWhileRefreshing) {
			return true;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && isPull(ev.getY() - downY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && isPull(ev.getY() - downY)) {
			if (ev.getY() > downY) {
				pullDown();
			} else {
				pullUp();
			}
		}
		return true;
	}
}
