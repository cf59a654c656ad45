/*
 * Generic list adapter: getView gets a recycled or new ViewHolder for the row layout and passes
 * it, with the item, to the subclass's convert to fill in.
 */
package com.zenviro.patient.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * <p>
 * 通用的列表adapter基类
 * </p>
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected LayoutInflater inflater;
	public Context context;
	/**
	 * Held by reference, not copied; the count and each item come straight from it.
	 */
	public List<T> items;
	protected int layoutId;// 所使用的布局文件ID
	protected int position;

	public BaseListAdapter(Context context, List<T> items, int resId) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = resId;
	}

	public abstract void convert(ViewHolder helper, T item);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, e.g. row 3 has id 3.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Remembers the latest row being bound.
		this.position = position;
		ViewHolder helper = ViewHolder.get(context, convertView, parent,
				position, layoutId);
		convert(helper, getItem(position));
		return helper.getConvertView();
	}

}
