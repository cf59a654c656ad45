/*
 * Wraps any PagerAdapter in LoopPagerAdapterWrapper, which reports two pages more than the wrapped
 * adapter. Every wrapper position is mapped to a real one with toReal before the outside listener
 * sees it. When scrolling comes to rest on the first or last wrapper page, leaveCopy jumps without
 * animation to the matching real page, so swiping keeps going round. The public
 * setCurrentItem(int) takes real positions and adds 1, while ViewPager's setCurrentItem(int,
 * boolean) is not overridden and takes wrapper positions.
 */
package com.zenviro.patient.view.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** 循环ViewPager：n页显示为n+2页(适配器在位置0和n+1建最后一页和第一页的副本)，停在副本上时跳到真实页；对外用真实位置0..n-1，n为0时无页 */
public class LoopViewPager extends ViewPager {
	private LoopPagerAdapterWrapper wrapper;
	private OnPageChangeListener listener;
	/**
	 * Starts at -1 so the first page selected after setAdapter is always reported. After that, a
	 * repeat of the same real page, as when leaveCopy jumps from a copy to its real page, is not
	 * reported again.
	 */
	private int selected = -1;

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				int real = toReal(position);
				if (listener != null && real != selected) {
					listener.onPageSelected(real);
				}
				selected = real;
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
				if (listener != null) {
					listener.onPageScrolled(toReal(position), offset, offsetPixels);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == SCROLL_STATE_IDLE) {
					leaveCopy();
				}
				if (listener != null) {
					listener.onPageScrollStateChanged(state);
				}
			}
		});
	}

	private int realCount() {
		return wrapper == null ? 0 : wrapper.adapter.getCount();
	}

	private int toReal(int position) {
		int count = realCount();
		// Example with 3 real pages: wrapper positions 0, 1, 2, 3 and 4 map to 2, 0, 1, 2 and 0.
		return count == 0 ? position : (position + count - 1) % count;
	}

	private void leaveCopy() {
		int count = realCount();
		int position = getCurrentItem();
		// Example with 3 real pages resting on position 4: toReal gives 0 and the pager jumps to
		// 1. Resting on 0 gives 2 and a jump to 3.
		if (count > 0 && (position == 0 || position == count + 1)) {
			setCurrentItem(toReal(position) + 1, false);
		}
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		// The selection memory is reset for each new adapter, and the pager starts on wrapper
		// position 1, the first real page.
		wrapper = new LoopPagerAdapterWrapper(adapter);
		selected = -1;
		super.setAdapter(wrapper);
		setCurrentItem(1, false);
	}

	/**
	 * Changes in the wrapped adapter must be announced through this wrapper's
	 * notifyDataSetChanged, because the pager observes only the wrapper.
	 */
	public PagerAdapter getLoopPagerAdapterWrapper() {
		return wrapper;
	}

	@Override
	public void setCurrentItem(int item) {
		// Real position 0 becomes wrapper position 1, and so on. This move is animated.
		super.setCurrentItem(item + 1);
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		// Only one outside listener is kept. The internal listener set in the constructor stays on
		// the ViewPager and forwards to it.
		this.listener = listener;
	}

	private class LoopPagerAdapterWrapper extends PagerAdapter {
		final PagerAdapter adapter;

		LoopPagerAdapterWrapper(PagerAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public int getCount() {
			int count = adapter.getCount();
			// An empty adapter stays empty instead of showing two copies.
			return count == 0 ? 0 : count + 2;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			// When pages appear while the pager sits on position 0, it moves to the first real
			// page.
			if (adapter.getCount() > 0 && getCurrentItem() == 0) {
				setCurrentItem(1, false);
			}
		}

		@Override
		public void startUpdate(ViewGroup container) {
			adapter.startUpdate(container);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Positions are passed on unchanged, so the wrapped adapter is asked for wrapper
			// positions 0 to n+1.
			return adapter.instantiateItem(container, position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			adapter.destroyItem(container, position, object);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			adapter.setPrimaryItem(container, position, object);
		}

		@Override
		public void finishUpdate(ViewGroup container) {
			adapter.finishUpdate(container);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return adapter.isViewFromObject(view, object);
		}

		@Override
		public int getItemPosition(Object object) {
			return adapter.getItemPosition(object);
		}
	}
}
