package com.zenviro.patient.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.domain.MedicalRecordImage;
import com.zenviro.patient.util.BitmapUtil;
import com.zenviro.patient.view.ui.TouchImageView;

public class ImageFragment extends BaseFragment {

	private TouchImageView touchImageView;
	private d_2 displayOptions;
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
		displayOptions = new f_2().b(true).a(true).a();
		Bundle bundle = getArguments();
		String url = bundle.getString("url");
		medicalRecordImage = (MedicalRecordImage) bundle
				.getSerializable("medicalRecordImage");
		if (url != null) {
			g_2.a().a(url, touchImageView, displayOptions);
		} else if (medicalRecordImage != null) {
			if (medicalRecordImage.getType() == 0) {
				g_2.a().a(medicalRecordImage.getImageurl(),
						touchImageView, displayOptions);
			} else if (medicalRecordImage.getType() == 3
					|| medicalRecordImage.getType() == 4) {
				Bitmap bitmap = BitmapUtil.decodeBitmap(medicalRecordImage.getImageurl(), 800, 800, true);
				touchImageView.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void initListeners() {
	}
}
