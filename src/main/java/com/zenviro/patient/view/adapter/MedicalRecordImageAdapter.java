/*
 * Shows a medical record's attachments as tiles and picks each tile's picture by type: a remote
 * image for 0, a sound icon for 1 and 2, an in-memory bitmap for 3 and 4, and an add-picture tile
 * for 5. The listener, images and selectedImages fields are package-private so the separate
 * click-listener classes can reach them. images is the same list passed to the base adapter.
 */
package com.zenviro.patient.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseListAdapter;
import com.zenviro.patient.base.ViewHolder;
import com.zenviro.patient.domain.MedicalRecordImage;

import java.util.List;

public class MedicalRecordImageAdapter extends
		BaseListAdapter<MedicalRecordImage> {
	private DisplayImageOptions displayOptions;
	ImageActionListener listener;
	List<MedicalRecordImage> images;
	List<MedicalRecordImage> selectedImages;

	public MedicalRecordImageAdapter(Context context, List<MedicalRecordImage> items,ImageActionListener actionListener) {
		super(context, items, R.layout.activity_add_disease_item);
		listener = actionListener;

		images = items;
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.build();
	}

	@Override
	public void convert(ViewHolder holder, final MedicalRecordImage item) {

		// The placeholder and a visible delete control are reset first, because the later branches
		// change them only for some types.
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
			holder.setImageBitmap(R.id.iv_image, item.getBitmap());
		}

		if (item.getType() == 4 && item.getBitmap() != null
				&& item.getBitmap().toString().length() != 0) {
			// 将图片变为正方形
			int side = Math.min(item.getBitmap().getWidth(), item.getBitmap().getHeight());
			// Type 4 bitmaps are center-cropped to a square: a 400x300 bitmap gives side 300 and
			// offsets (50, 0).
			holder.setImageBitmap(
					R.id.iv_image,
					Bitmap.createBitmap(item.getBitmap(), (item.getBitmap().getWidth() - side) / 2,
							(item.getBitmap().getHeight() - side) / 2, side, side));
		}

		if (item.getType() == 5) {
			holder.setImageResource(R.id.iv_image, R.drawable.add_picture);
			holder.setVisible(R.id.tv_delete, false);
			// The add tile hides its delete control, and a tap on its image goes to
			// onAddPictureClick instead of preview.
			holder.getView(R.id.iv_image).setOnClickListener(new AddPictureClickListener(this));
		}

		if (item.getType() != 5) {
			holder.setTag(R.id.tv_delete, item);
			holder.setOnClickListener(R.id.tv_delete, new DeleteImageClickListener(this));
			// Every other tile tags its delete control with the item and its image with the row
			// position; the delete and preview listeners read these back.
			holder.setTag(R.id.iv_image, position);
			holder.setOnClickListener(R.id.iv_image, new ImagePreviewClickListener(this));
		}
	}
}
