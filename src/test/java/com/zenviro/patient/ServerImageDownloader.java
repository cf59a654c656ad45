/*
 * Image downloader for Universal Image Loader that passes each network image URI through
 * ServerUrl.target before the stock download. It comes with a helper that swaps it into the shared
 * ImageLoader.
 */
package com.zenviro.patient;

import android.content.Context;

import com.lidroid.xutils.ServerUrl;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/** The host's image downloader: like the HTTP stand-ins, sends every image request to zenviro.server (ServerUrl). */
public class ServerImageDownloader extends BaseImageDownloader {
	public ServerImageDownloader(Context context) {
		super(context);
	}

	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
		// Only network URIs come through here, so other schemes reach the base class unchanged.
		return super.getStreamFromNetwork(ServerUrl.target(imageUri), extra);
	}

	/** Sets up the image loader the app initialised again, with this downloader. */
	public static void install(Context context) {
		// ImageLoader ignores init while a configuration is already set, so the one the app set is
		// destroyed first or this downloader would never be used.
		ImageLoader.getInstance().destroy();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
				.imageDownloader(new ServerImageDownloader(context)).build());
	}
}
