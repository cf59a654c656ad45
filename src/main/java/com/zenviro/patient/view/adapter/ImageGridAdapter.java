/*
 * Shows a list of image URLs in a grid and opens GalleryActivity at the tapped image. Each cell's
 * image view carries its position as a tag, which onClick reads back as the gallery's current
 * page.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.view.GalleryActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseListAdapter<String> implements View.OnClickListener {

	/**
	 * A copy taken at construction, so the gallery gets the list as it was then even if items
	 * changes.
	 */
	private ArrayList<String> imageUrls;
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

	public ImageGridAdapter(Context context, List<String> items) {
		super(context, items, R.layout.grid_item);
		imageUrls = new ArrayList<String>(items);
	}

	@Override
	public void convert(ViewHolder holder, String item) {
		// position comes from the base adapter during this bind; it is stored as the plain tag
		// that onClick unboxes.
		holder.setImage(R.id.iv_image, item, imageOptions).setOnClickListener(R.id.iv_image, this).setTag(R.id.iv_image, position);
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();

		Intent intent = new Intent(context, GalleryActivity.class);
		// The full list is sent, so the gallery can page through every image from the tapped one.
		intent.putStringArrayListExtra("imgList", imageUrls);
		intent.putExtra("currentPage", position);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
