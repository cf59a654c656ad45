/*
 * Loads the full-size form of an image path from the "pic" argument into a zoomable view, with
 * memory and disk caching and attached load and progress listeners.
 */
package com.zenviro.patient.view.fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenviro.patient.R;
import com.zenviro.patient.base.BaseFragment;
import com.zenviro.patient.view.ui.TouchImageView;

public class ImageLoadFragment extends BaseFragment {

	private TouchImageView imageView;
	private String url;
	private DisplayImageOptions displayOptions;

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
		// The "pic" argument is required; without it the replace call below throws.
		url = getArguments().getString("pic");
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		// String.replace removes every "_s" in the path, so for example "a_s.jpg" loads as
		// "a.jpg".
		ImageLoader.getInstance().displayImage(url.replace("_s", ""), imageView, displayOptions,
				new ImageLoadingListener(this),
				new ImageLoadProgressListener(this));
	}

	@Override
	public void initListeners() {
	}
}
