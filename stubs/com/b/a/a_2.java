// Stand-in for the xUtils-2 style HttpUtils (obfuscated com.b.a.a_2): a(method, url, params, callback) = send,
// a(url, target, autoResume, callback) = download to a file. Real HTTP through HttpCall, callbacks on the main looper.
package com.b.a;

import android.os.Handler;
import android.os.Looper;

import com.b.a.b.b;
import com.b.a.c.a.d;
import com.b.a.c.f;
import com.b.a.c.h;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public class a_2 {
	private static final int TIMEOUT = 15000;

	/** send: POSTs the params, the callback gets the reply text. */
	public void a(com.b.a.c.b.d method, String url, f params, d<String> callback) {
		HttpCall.async(() -> new String(HttpCall.exchange(url, (params == null ? new f() : params).parts, TIMEOUT),
				StandardCharsets.UTF_8), text -> callback.a(new h<>(text)), e -> callback.a(new b(e), e.getMessage()));
	}

	/** download: GETs url into the file target (appending from its length when autoResume and the server sends 206). */
	public void a(String url, String target, boolean autoResume, d<File> callback) {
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
		}, done -> callback.a(new h<>(done)), e -> callback.a(new b(e), e.getMessage()));
	}

	private static void progress(d<File> callback, long total, long current) {
		new Handler(Looper.getMainLooper()).post(() -> callback.a(total, current, false));
	}
}
