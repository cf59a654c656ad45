/*
 * Fills a grid with medical record images. Sound and video entries get fixed icons, and any other
 * entry loads its image from the server. The adapter is its own click listener: a tap reads the
 * position stored on the image view and opens the gallery with every image URL of the record,
 * starting at that index.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.MedicalRecordImage;
import com.zenviro.patient.view.MultimediaGalleryActivity;

import java.util.ArrayList;
import java.util.List;

public class MedicalImageAdapter extends BaseListAdapter<MedicalRecordImage> implements View.OnClickListener{

	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	/**
	 * The full URLs are built once in the constructor, in data order, so an index here matches the
	 * adapter position; entries added to the list later are not included.
	 */
	private ArrayList<String> urls = new ArrayList<String>();

	public MedicalImageAdapter(Context context,
			List<MedicalRecordImage> datas) {
		super(context, datas, R.layout.grid_item);
		for(int i = 0; i < datas.size(); i++){
			urls.add("http://www.medapp.example/" + datas.get(i).getImageurl());
		}
	}

	/* (non-Javadoc)
	 * @see com.zenviro.patient.base.BaseListAdapter#convert(com.zenviro.patient.base.ViewHolder, java.lang.Object)
	 */
	@Override
	public void convert(ViewHolder helper,MedicalRecordImage item) {
		
		// Type 1 shows the sound icon and type 2 the video icon. Every other type shows a default
		// drawable while the real image loads.
		if(item.getType() == 1){
			helper.setImageResource(R.id.iv_image, R.drawable.ic_course_type_sound);
		}else if(item.getType() == 2){
			helper.setImageResource(R.id.iv_image, R.drawable.ic_course_type_video);
		}else{
			helper.setImageResource(R.id.iv_image, R.drawable.ic_default);
			helper.setImage(R.id.iv_image, "http://www.medapp.example/" + item.getImageurl(), displayOptions);
		}
		
		// The tags are keyed by resource ids so that several values can sit on one view; onClick
		// reads only the position tag.
		helper.setTag(R.id.iv_image,R.id.disease_course_pic_position, position).
		setTag(R.id.iv_image,R.id.disease_course_type, item.getType()).
		setTag(R.id.iv_image,R.id.disease_course_picurl, "http://www.medapp.example/" + item.getImageurl()).
		setOnClickListener(R.id.iv_image, this);
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {

		// The gallery receives the whole URL list plus the tapped index, so it can page through
		// all of the record's images.
		int position = (Integer) v.getTag(R.id.disease_course_pic_position);
		Intent intent = new Intent(context, MultimediaGalleryActivity.class);
		intent.putStringArrayListExtra("url", urls);
		intent.putExtra("position", position);
		// NEW_TASK lets the start succeed from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

}
