// Stand-in for xUtils 2's HttpUtils: send(method, url, params, callback), download(url, target, autoResume, callback)
// to a file. Real HTTP through HttpCall, callbacks on the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public class HttpUtils {
	private static final int TIMEOUT = 15000;

	/** POSTs the params, the callback gets the reply text. */
	public void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callback) {
		// The method is ignored and a POST is always sent, even without params; nothing is
		// returned, while xUtils honours the method and returns a handler that can cancel the
		// request.
		HttpCall.async(() -> new String(HttpCall.exchange(url, (params == null ? new RequestParams() : params).parts,
				TIMEOUT), StandardCharsets.UTF_8), text -> callback.onSuccess(new ResponseInfo<>(text)),
				e -> callback.onFailure(new HttpException(e), e.getMessage()));
	}

	/** GETs url into the file target (appending from its length when autoResume and the server sends 206). */
	public void download(String url, String target, boolean autoResume, RequestCallBack<File> callback) {
		File file = new File(target);
		HttpCall.async(() -> {
			long have = autoResume && file.exists() ? file.length() : 0;
			HttpURLConnection c = HttpCall.open(url, null, TIMEOUT);
			try {
				if (have > 0) {
					c.setRequestProperty("Range", "bytes=" + have + "-");
				}
				int code = c.getResponseCode();
				if (code == 416 && have > 0) {
					return file; // already whole
				}
				if (code / 100 != 2) {
					throw new HttpCall.Status(code, c.getResponseMessage(), new byte[0]);
				}
				boolean append = code == 206;
				long total = c.getContentLengthLong() + (append ? have : 0);
				long current = append ? have : 0, shown = 0;
				if (file.getParentFile() != null) {
					file.getParentFile().mkdirs();
				}
				try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
						current += n;
						if (System.currentTimeMillis() - shown >= 300) {
							shown = System.currentTimeMillis();
							progress(callback, total, current);
						}
					}
				}
				progress(callback, total, current);
				return file;
			} finally {
				c.disconnect();
			}
		}, done -> callback.onSuccess(new ResponseInfo<>(done)),
				e -> callback.onFailure(new HttpException(e), e.getMessage()));
	}

	private static void progress(RequestCallBack<File> callback, long total, long current) {
		new Handler(Looper.getMainLooper()).post(() -> callback.onLoading(total, current, false));
	}
}
