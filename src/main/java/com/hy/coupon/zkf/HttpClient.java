/*
 * Performs a blocking GET and always returns a response object. On status 200 the whole body is
 * read into memory in 4 KB chunks. Any other status records only the code. An exception is logged
 * and leaves statusCode unset, even if the code had already been read.
 */
package com.hy.coupon.zkf;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpClient {
	public static HttpResponse get(String url) {
		HttpResponse res = new HttpResponse();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			int code = conn.getResponseCode();
			if (code == 200) {
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				in.close();
				res.body = out.toByteArray();
			}
			res.statusCode = code;
			conn.disconnect();
		} catch (Exception e) {
			Log.w("Coupon", url + " " + e);
		}
		return res;
	}
}
