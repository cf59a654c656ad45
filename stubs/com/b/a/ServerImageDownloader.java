// Stand-in helper for the image loader's downloads: like the HTTP client stand-ins, sends every image request to the
// server named by the system property zenviro.server when it is set (ServerUrl.target), so no run calls the app's hosts.
package com.b.a;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

public class ServerImageDownloader extends BaseImageDownloader {
	public ServerImageDownloader(Context context) {
		super(context);
	}

	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
		return super.getStreamFromNetwork(ServerUrl.target(imageUri), extra);
	}
}
