/*
 * Handles self-update. checkUpdate fetches a JSON description on a worker thread and, when its
 * versionCode is above the installed one, posts an UpdateActivity dialog. downloadAndInstall
 * blocks on the network, saves the package to external storage, verifies its MD5 and starts the
 * system installer. showMessage lets either path show a toast from any thread.
 */
package com.hy.coupon.zkf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONObject;

final class UpdateManager {
	private static String updateUrl = "http://coupons.example/coupon/update.txt";

	// asks the coupon server, off the UI thread, whether a newer version is out
	static void checkUpdate(final Activity activity) {
		new Thread() {
			@Override
			public void run() {
				try {
					// Any failure, from the fetch to a missing required key (getString throws),
					// lands in the catch below. It is only logged, and no dialog appears.
					JSONObject json = new JSONObject(HttpClient.get(updateUrl).getText());
					UpdateInfo info = new UpdateInfo();
					info.version = json.getString("version");
					info.versionCode = json.getInt("versionCode");
					info.name = json.getString("name");
					info.url = json.getString("url");
					info.md5 = json.getString("md5");
					info.description = json.optString("description");
					// The comparison is strict. Example: a server versionCode of 2 against an
					// installed 2 offers nothing.
					if (info.versionCode > AppInfo.getVersionCode()) {
						activity.runOnUiThread(new UpdateActivity(activity, info));
					}
				} catch (Exception e) {
					Log.w("Coupon", "no update: " + e);
				}
			}
		}.start();
	}

	static void showMessage(final Context context, final String text) {
		// Posting to the main looper lets background threads show the toast safely. Toasts need a
		// thread with a looper.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_LONG).show();
			}
		});
	}

	// downloads the package, checks its MD5 and hands it to the installer
	static void downloadAndInstall(Context context, UpdateInfo info) {
		HttpResponse res = HttpClient.get(info.url);
		try {
			File file = new File(Environment.getExternalStorageDirectory(), info.name);
			// The path is recorded before writing, so info holds it even when the check below
			// fails.
			info.path = file.getPath();
			FileOutputStream stream = new FileOutputStream(file);
			stream.write(res.body);
			stream.close();
			byte[] md5 = MessageDigest.getInstance("MD5").digest(res.body);
			// The digest covers the bytes in memory, not the file as written. BigInteger(1, …)
			// reads it as unsigned, and %032x pads to 32 hex digits, so a digest starting with
			// zero bytes still compares correctly; case is ignored.
			if (!String.format("%032x", new BigInteger(1, md5)).equalsIgnoreCase(info.md5)) {
				showMessage(context, "安装包校验失败，请稍后重试");
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			// NEW_TASK is needed because the context can be the Application rather than an
			// Activity, as in the MD5 test.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			showMessage(context, "下载失败，请稍后重试");
		}
	}
}
