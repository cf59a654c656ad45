package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.MedicalRecordImage;

import java.util.List;

public class MedicalRecordImageAdapter extends
		BaseListAdapter<MedicalRecordImage> {
	private d_2 displayOptions;
	ImageActionListener listener;
	List<MedicalRecordImage> images;
	List<MedicalRecordImage> selectedImages;

	public MedicalRecordImageAdapter(Context context, List<MedicalRecordImage> items,ImageActionListener actionListener) {
		super(context, items, R.layout.activity_add_disease_item);
		listener = actionListener;

		images = items;
		displayOptions = new f_2().b(true).a(true)
				.a();
	}

	@Override
	public void convert(ViewHolder holder, final MedicalRecordImage item) {

		holder.setImageResource(R.id.iv_image, R.drawable.ic_default);
		holder.setVisible(R.id.tv_delete, true);
		if (item.getType() == 0) {
			holder.setImage(R.id.iv_image, "http://www.clinic.example/"
					+ item.getImageurl(), displayOptions);

		} else if (item.getType() == 1 || item.getType() == 2) {
			holder.setImageResource(R.id.iv_image,
					R.drawable.ic_course_type_sound);
		}
		if (item.getType() == 3 && item.getBitmap() != null
				&& item.getBitmap().toString().length() != 0) {
			holder.setImageBitmap2(R.id.iv_image, item.getBitmap());
		}

		if (item.getType() == 4 && item.getBitmap() != null
				&& item.getBitmap().toString().length() != 0) {
			// 将图片变为正方形
			int chaHeight = item.getBitmap().getHeight()
					- item.getBitmap().getWidth();
			holder.setImageBitmap2(
					R.id.iv_image,
					Bitmap.createBitmap(item.getBitmap(), 0, chaHeight / 2, item
							.getBitmap().getWidth(), item.getBitmap()
							.getHeight() - chaHeight));
		}

		if (item.getType() == 5) {
			holder.setImageResource(R.id.iv_image, R.drawable.add_picture);
			holder.setVisible(R.id.tv_delete, false);
			AddPictureClickListener l = new AddPictureClickListener(this);
			holder.getView(R.id.iv_image).setOnClickListener(l);
		}

		if (item.getType() != 5) {
			DeleteImageClickListener deleteL = new DeleteImageClickListener(
					this);
			holder.setTag3(R.id.tv_delete, item);
			holder.setOnClickListener2(R.id.tv_delete, deleteL);
			ImagePreviewClickListener imgL = new ImagePreviewClickListener(this);
			holder.setTag3(R.id.iv_image, position);
			holder.setOnClickListener2(R.id.iv_image, imgL);
		}
	}
}
