/*
 * Feeds an album grid. Each cell shows an item's thumbnail through ImageLoader, or a no-picture
 * drawable when the path contains "camera_default" or the position is past the list. The item's
 * selected flag drives a toggle and a "choose" overlay. Cells are recycled through a
 * ChoiceViewHolder kept in the view tag, and each bind gives the toggle a new ToggleClickListener
 * tied to this adapter and that cell's overlay.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenviro.patient.R;
import com.zenviro.patient.domain.ImageItem;
import com.zenviro.patient.util.ImageCallback;
import com.zenviro.patient.util.ImageLoader;

import java.util.List;

public class AlbumAdapter extends BaseAdapter{

	private Context context;
	List<ImageItem> items;
	ToggleListener listener;
	private ImageLoader imageLoader;
	
	public AlbumAdapter(Context context, List<ImageItem> items) {
		this.context = context;
		this.items = items;
		imageLoader = new ImageLoader();
	}

	public void setListener(ToggleListener listener) {
		this.listener = listener;

	}

	@Override
	public int getCount() {
		// A null list counts as an empty grid, so no cell is ever requested for it.
		return items==null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChoiceViewHolder holder;
		if (convertView == null) {
			// Inflating with the parent but attachToRoot false gives the cell the grid's layout
			// params and leaves adding it to the grid itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_album_item, parent, false);
			holder = new ChoiceViewHolder(this);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ChoiceViewHolder) convertView.getTag();
		}

		String path;
		// An out-of-range position falls back to the placeholder name, so the cell shows the
		// default drawable instead of loading an image.
		if (items != null && items.size() > position)
			path = items.get(position).getPath();
		else
			path = "camera_default";

		if (path.contains("camera_default")) {
			holder.picture.setImageResource(R.drawable.plugin_camera_no_pictures);
		} 
		else{
			ImageItem item = items.get(position);
			// The picture is tagged with the item path, recording which image a recycled view
			// should now show.
			holder.picture.setTag(item.getPath());
			imageLoader.display(holder.picture, item.getThumbnailPath(), item.getPath(), imageLoadListener);
		} 

		// Both controls carry the cell's position, so click handling can find the item from the
		// view alone.
		holder.toggle.setTag(Integer.valueOf(position));
		holder.choose.setTag(Integer.valueOf(position));
		if (items.get(position).isSelected()) {
			holder.toggle.setChecked(true);
			holder.choose.setVisibility(View.VISIBLE);
		} else {
			holder.toggle.setChecked(false);
			holder.choose.setVisibility(View.GONE);
		}

		holder.toggle.setOnClickListener(null);
		// A new listener is made on every bind because the overlay it controls belongs to
		// whichever recycled cell is being bound.
		holder.toggle.setOnClickListener(new ToggleClickListener(this, holder.choose));
		return convertView;
	}
	
	/**
	 * One callback, created along with the adapter, is shared by every display call.
	 */
	ImageCallback imageLoadListener = new AlbumGridImageCallback(this);
}
