/*
 * Shows one image in a zoomable view. An explicit "url" argument is loaded through the image
 * loader. Otherwise the "medicalRecordImage" argument decides: type 0 loads its image URL from the
 * network, types 3 and 4 decode a local file, and any other type shows nothing.
 */
package com.zenviro.patient.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.domain.MedicalRecordImage;
import com.zenviro.patient.util.BitmapUtils;
import com.zenviro.patient.view.ui.TouchImageView;

public class ImageFragment extends BaseFragment {

	private TouchImageView touchImageView;
	private DisplayImageOptions displayOptions;
	private MedicalRecordImage medicalRecordImage;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_multi_media_image;
	}

	@Override
	public void initViews() {
		touchImageView = (TouchImageView) findView(R.id.tiv_multi);
	}

	@Override
	public void initData() {
		// Caches in both memory and disk, so paging back to an image does not download it again.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		// Arguments must be present; a null bundle throws on the next line.
		Bundle bundle = getArguments();
		String url = bundle.getString("url");
		medicalRecordImage = (MedicalRecordImage) bundle
				.getSerializable("medicalRecordImage");
		// A non-null url wins even when a record is also supplied.
		if (url != null) {
			ImageLoader.getInstance().displayImage(url, touchImageView, displayOptions);
		} else if (medicalRecordImage != null) {
			if (medicalRecordImage.getType() == 0) {
				ImageLoader.getInstance().displayImage(medicalRecordImage.getImageurl(),
						touchImageView, displayOptions);
			} else if (medicalRecordImage.getType() == 3
					|| medicalRecordImage.getType() == 4) {
				// Decoded synchronously in initData with the arguments 800, 800, true, then set
				// directly without the image loader.
				Bitmap bitmap = BitmapUtils.decodeBitmap(medicalRecordImage.getImageurl(), 800, 800, true);
				touchImageView.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void initListeners() {
	}
}
