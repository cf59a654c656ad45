/*
 * Row-view helper for list adapters: it inflates a row layout once, stores itself as the row's
 * tag, and on reuse is recovered from that tag with its position updated. Child views are looked
 * up by id on first access and cached, so later lookups skip findViewById. The setter methods
 * fetch a child through that cache, change it and return this, so calls can be chained in an
 * adapter's convert.
 */
package com.zenviro.patient.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenviro.patient.util.GridViewSizer;
import com.zenviro.patient.view.ui.CustomGridView;

/**
 * <p>
 * listview的adapter中的复用类
 * </p>
 */
public class ViewHolder {
	/**
	 * Child views keyed by id, filled lazily by getView.
	 */
	private SparseArray<View> views;
	private int position;
	private Context context;
	private View convertView;

	/**
	 * 私有的构造器
	 * 
	 * @param context
	 * @param parent
	 * @param layoutId
	 * @param position
	 */
	private ViewHolder(Context context, ViewGroup parent, int layoutId,
			int position) {
		this.context = context;
		this.position = position;
		this.views = new SparseArray<View>();
		// Inflated against parent without attaching, so the parent's layout params apply while the
		// list adds the row itself; the tag set next is what get reads back.
		convertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		// setTag
		convertView.setTag(this);
	}

	/**
	 * 获取实例对象
	 * 
	 * @param context
	 * @param convertView
	 * @param parent
	 * @param position
	 * @param layoutId
	 * @return
	 */
	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int position, int layoutId) {
		ViewHolder holder = null;
		// A null convertView means the list has no row to recycle, so a new one is inflated.
		if (convertView == null) {
			holder = new ViewHolder(context, parent, layoutId, position);
		} else {
			// A recycled row carries the holder set by the constructor; its cached views are
			// reused and only position is updated.
			holder = (ViewHolder) convertView.getTag();
			holder.position = position;
		}
		return holder;
	}

	public View getConvertView() {
		return convertView;
	}

	/**
	 * 获取view
	 * 
	 * @param viewId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		// The first access for an id searches the row and caches the result.
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		// The cast is unchecked; requesting the wrong type fails with ClassCastException at the
		// caller's assignment.
		return (T) view;
	}

	/**
	 * 为TextView设置字符串
	 * 
	 * @param viewId
	 * @param text
	 * @return
	 */
	public ViewHolder setText(int viewId, int text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	/**
	 * 为TextView设置字符串
	 * 
	 * @param viewId
	 * @param text
	 * @return
	 */
	public ViewHolder setText(int viewId, SpannableStringBuilder text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	/**
	 * 为TextView设置字符串
	 * 
	 * @param viewId
	 * @param text
	 * @return
	 */
	public ViewHolder setText(int viewId, String text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	/**
	 * 为TextView设置复合图案
	 * 
	 * @param viewId
	 * @param location
	 * @param resId
	 * @return
	 */
	public ViewHolder setCompoundDrawable(int viewId, String location, int resId) {
		Resources res = context.getResources();
		Drawable drawable = res.getDrawable(resId);
		// setCompoundDrawables uses the drawable's bounds, so they are set to its minimum size
		// first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		TextView tv = getView(viewId);
		// A null or empty location clears all four drawables; a value other than left, top, right
		// or down leaves them unchanged.
		if (location == null || location.length() == 0) {
			tv.setCompoundDrawables(null, null, null, null);
		} else {
			if ("left".equals(location)) {
				tv.setCompoundDrawables(drawable, null, null, null);
			} else if ("top".equals(location)) {
				tv.setCompoundDrawables(null, drawable, null, null);
			} else if ("right".equals(location)) {
				tv.setCompoundDrawables(null, null, drawable, null);
			} else if ("down".equals(location)) {
				// "down" places the drawable below the text.
				tv.setCompoundDrawables(null, null, null, drawable);
			}
		}
		return this;
	}

	/**
	 * 设置imageView的imageBitMap
	 * 
	 * @param viewId
	 * @param bm
	 * @return
	 */
	public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
		ImageView view = getView(viewId);
		view.setImageBitmap(bm);
		return this;
	}

	/**
	 * 设置imageView的imageResource
	 * 
	 * @param viewId
	 * @param resId
	 * @return
	 */
	public ViewHolder setImageResource(int viewId, int resId) {
		ImageView view = getView(viewId);
		Resources res = context.getResources();
		// Resources.getDrawable throws Resources.NotFoundException for an unknown id.
		Drawable drawable = res.getDrawable(resId);
		view.setImageDrawable(drawable);
		return this;
	}

	/**
	 * 为view设置监听事件
	 * 
	 * @param viewId
	 * @param listener
	 * @return
	 */
	public ViewHolder setOnClickListener(int viewId, OnClickListener listener) {
		View view = getView(viewId);
		view.setOnClickListener(listener);
		return this;
	}

	/**
	 * 设置可见性
	 */

	public ViewHolder setVisible(int viewId, boolean visible) {
		View view = getView(viewId);
		if (visible) {
			view.setVisibility(View.VISIBLE);
		} else {
			// GONE removes the view from layout, unlike setInvisible, which keeps its space.
			view.setVisibility(View.GONE);
		}
		return this;
	}

	/**
	 * 设置不可见性
	 */
	public ViewHolder setInvisible(int viewId, boolean visible) {
		View view = getView(viewId);
		if (visible) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.INVISIBLE);
		}
		return this;
	}

	/**
	 * 设置background
	 */
	public ViewHolder setBackgroundResource(int viewId, int resId) {
		View view = getView(viewId);
		view.setBackgroundResource(resId);
		return this;
	}

	/**
	 * 设置button的状态是否可用
	 */
	public ViewHolder setEnabled(int viewId, boolean enable) {
		View view = getView(viewId);
		view.setEnabled(enable);
		return this;
	}

	/**
	 * 设置tag
	 */
	public ViewHolder setTag(int viewId, int viewKey, Object object) {
		// The keyed form stores the object under viewKey without touching the view's plain tag.
		View view = getView(viewId);
		view.setTag(viewKey, object);
		return this;
	}

	public ViewHolder setTag(int viewId, Object object) {
		View view = getView(viewId);
		view.setTag(object);
		return this;
	}

	/**
	 * Position of the row this holder was last bound to, updated by get.
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * 设置textView的颜色
	 */
	public ViewHolder setTextColor(int viewId, int color) {
		TextView view = getView(viewId);
		view.setTextColor(color);
		return this;
	}

	/**
	 * 设置ImageView的click效应是否显示
	 */
	public ViewHolder setPressed(int viewId, boolean isEnable) {
		View view = getView(viewId);
		// Sets the pressed state directly, showing or clearing the press appearance without a
		// touch.
		view.setPressed(isEnable);
		return this;
	}

	/**
	 * 为gridView设置列数
	 */
	public ViewHolder setGridColumns(int viewId, int columns) {
		// The view must be a CustomGridView; sizing is delegated to GridViewSizer.
		CustomGridView gv = getView(viewId);
		GridViewSizer.fitGridWidth(gv, columns);
		return this;
	}

	/**
	 * 为gridView设置adapter
	 */
	public ViewHolder setAdapter(int viewId, BaseAdapter adapter) {
		GridView view = getView(viewId);
		view.setAdapter(adapter);
		return this;
	}

	/**
	 * 加载图片
	 */
	public ViewHolder setImage(int viewId, String url,
			DisplayImageOptions options) {
		ImageView view = getView(viewId);
		// Display is delegated to the Universal Image Loader singleton with the given options.
		ImageLoader.getInstance().displayImage(url, view, options);
		return this;
	}
	/**
	 * 设置ImageView的是否可点击
	 */
	public ViewHolder setClickable(int viewId, boolean isClickable) {
		View view = getView(viewId);
		view.setClickable(isClickable);
		return this;
	}
}
