package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.view.GalleryActivity;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseListAdapter<String> implements View.OnClickListener {

	private ArrayList<String> imageUrls;
	private d_2 imageOptions = new f_2().b(true).a(true).a();

	public ImageGridAdapter(Context context, ArrayList<String> items) {
		super(context, items, R.layout.grid_item);
		imageUrls = items;
	}

	@Override
	public void convert(ViewHolder holder, String item) {
		holder.setImage(R.id.iv_image, item, imageOptions).setOnClickListener2(R.id.iv_image, this).setTag3(R.id.iv_image, position);
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();

		Intent intent = new Intent(context, GalleryActivity.class);
		intent.putStringArrayListExtra("imgList", imageUrls);
		intent.putExtra("currentPage", position);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
