package com.zenviro.patient.view.fragment;

import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.view.ui.TouchImageView;

public class ImageLoadFragment extends BaseFragment {

	private TouchImageView imageView;
	private String url;
	private d_2 displayOptions;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_multi_media_image;
	}

	@Override
	public void initViews() {
		imageView = (TouchImageView) findView(R.id.tiv_multi);
	}

	@Override
	public void initData() {
		url = getArguments().getString("pic");
		displayOptions = new f_2().b(true).a(true).a();
		g_2.a().a(url.replace("_s", ""), imageView, displayOptions,
				new ImageLoadingListener(this),
				new ImageLoadProgressListener(this));
	}

	@Override
	public void initListeners() {
	}
}
