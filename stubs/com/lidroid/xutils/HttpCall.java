// Stand-in helper for the two HTTP client stand-ins (com.lidroid.xutils, com.loopj.android.http): the transport over
// HttpURLConnection, run on a background thread with results delivered on the main looper. Every URL goes through
// ServerUrl.target.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

public final class HttpCall {
	private HttpCall() {
	}

	/** A reply whose status is not 2xx. */
	public static final class Status extends IOException {
		public final int code;
		public final byte[] body;

		Status(int code, String reason, byte[] body) {
			super(code + " " + reason);
			this.code = code;
			this.body = body;
		}
	}

	/** Runs work on a new thread, then ok(result) or fail(exception) on the main looper. */
	public static <T> void async(Callable<T> work, Consumer<T> ok, Consumer<Exception> fail) {
		Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				T result = work.call();
				main.post(() -> ok.accept(result));
			} catch (Exception e) {
				main.post(() -> fail.accept(e));
			}
		}, "http-call").start();
	}

	/**
	 * Opens url. Without parts: a GET, not yet connected (headers may still be set). With parts ({name, String or
	 * File} each): a POST of them, multipart/form-data when one is a File, else x-www-form-urlencoded.
	 */
	public static HttpURLConnection open(String url, List<Object[]> parts, int timeout) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(ServerUrl.target(url)).openConnection();
		c.setConnectTimeout(timeout);
		c.setReadTimeout(timeout);
		if (parts == null) {
			return c;
		}
		boolean multipart = false;
		for (Object[] p : parts) {
			multipart |= p[1] instanceof File;
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (multipart) {
			String boundary = "----zenviro" + System.nanoTime();
			c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			for (Object[] p : parts) {
				String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"";
				if (p[1] instanceof File) {
					body.write(bytes(head + "; filename=\"" + ((File) p[1]).getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n"));
					body.write(Files.readAllBytes(((File) p[1]).toPath()));
				} else {
					body.write(bytes(head + "\r\n\r\n" + (p[1] == null ? "" : p[1])));
				}
				body.write(bytes("\r\n"));
			}
			body.write(bytes("--" + boundary + "--\r\n"));
		} else {
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			StringBuilder form = new StringBuilder();
			for (Object[] p : parts) {
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode((String) p[0], "UTF-8"))
						.append('=').append(URLEncoder.encode(p[1] == null ? "" : (String) p[1], "UTF-8"));
			}
			body.write(bytes(form.toString()));
		}
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setFixedLengthStreamingMode(body.size());
		try (OutputStream out = c.getOutputStream()) {
			body.writeTo(out);
		}
		return c;
	}

	/** Sends the request (see open) and returns the reply body; a status other than 2xx throws Status. */
	public static byte[] exchange(String url, List<Object[]> parts, int timeout) throws IOException {
		HttpURLConnection c = open(url, parts, timeout);
		try {
			int code = c.getResponseCode();
			InputStream in = code / 100 == 2 ? c.getInputStream() : c.getErrorStream();
			byte[] body = in == null ? new byte[0] : in.readAllBytes();
			if (code / 100 != 2) {
				throw new Status(code, c.getResponseMessage(), body);
			}
			return body;
		} finally {
			c.disconnect();
		}
	}

	private static byte[] bytes(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}
}
