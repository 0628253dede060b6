/*
 * Posts form requests to the platform server for the subclasses PayHttpBiz, SDKHttpBiz and
 * UserHttpBiz, which only name the call and its fields. Post URL-encodes the name/value pairs with
 * Encode and sends them on a pooled worker thread. It reads a 200 body with Read and passes the
 * outcome back through a main-looper Handler. Basepath is shared static state and must be set
 * before the first call.
 */
package com.sq.biz.http;

import android.os.Handler;
import android.os.Looper;

import com.sq.callback.RENVONO_HttpDataCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs each call to the platform server, "http://"+Basepath+"/Api/<Call>.ashx", off the main
 * thread, and hands the answer's body (or the HTTP status, -404 when no answer came) to the
 * callback on the main thread.
 */
public class HttpBizBase {
	public static String Basepath;
	/** Status handed to HttpFail when the server gave no answer. */
	public static final int NoAnswer = -404;
	/**
	 * A cached pool creates threads as needed, so several calls can be in flight at once and their
	 * answers can arrive in any order.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();

	/** Posts the form "name1, value1, name2, value2, ..." to the call. */
	protected static void Post(final String Call, final RENVONO_HttpDataCallBack callBack, final Object... form) {
		// The Handler is bound to the main looper whatever thread calls Post, so both callbacks
		// always run on the UI thread.
		final Handler main = new Handler(Looper.getMainLooper());
		executor.execute(new Runnable() {
			public void run() {
				// status stays at NoAnswer when an IOException is thrown before getResponseCode
				// returns, e.g. when the connection cannot be made.
				int status = NoAnswer;
				String body = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL("http://" + Basepath + "/Api/" + Call + ".ashx").openConnection();
					// The connect timeout is 10 s and the read timeout is 20 s; when either
					// expires, an IOException is thrown and the call ends with NoAnswer.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(20000);
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					try (OutputStream os = conn.getOutputStream()) {
						os.write(Encode(form).getBytes(StandardCharsets.UTF_8));
					}
					status = conn.getResponseCode();
					// Only status 200 reads a body. Any other status, e.g. 500, leaves body null,
					// and HttpFail receives 500.
					if (status == HttpURLConnection.HTTP_OK) {
						try (InputStream is = conn.getInputStream()) {
							body = Read(is).trim();
						}
					}
					conn.disconnect();
				} catch (IOException e) {
					e.printStackTrace();
				}
				final int errCode = status;
				final String result = body;
				main.post(new Runnable() {
					public void run() {
						// The choice depends only on whether a body was read, so an empty 200
						// answer still goes to HttpSuccess as "".
						if (result != null)
							callBack.HttpSuccess(result);
						else
							callBack.HttpFail(errCode);
					}
				});
			}
		});
	}

	private static String Encode(Object... form) throws IOException {
		StringBuilder sb = new StringBuilder();
		// Pairs are read two at a time; an odd trailing name has no value and is dropped, e.g.
		// ("a", 1, "b") encodes as "a=1".
		for (int i = 0; i + 1 < form.length; i += 2) {
			if (sb.length() > 0)
				sb.append('&');
			// A null value is sent as an empty string. A space is encoded as "+", e.g. "a b"
			// becomes "a+b".
			sb.append(URLEncoder.encode(String.valueOf(form[i]), "UTF-8")).append('=')
					.append(URLEncoder.encode(form[i + 1] == null ? "" : String.valueOf(form[i + 1]), "UTF-8"));
		}
		return sb.toString();
	}

	private static String Read(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		// read returns -1 at the end of the stream, which ends the loop.
		while ((n = is.read(buf)) > 0)
			out.write(buf, 0, n);
		// All the bytes are decoded in one go, so a multi-byte UTF-8 character split across two
		// 4096-byte reads still comes out whole.
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
