/*
 * Builds the update dialog: the title carries the version, and the message is empty when the
 * server sent no description, since optString defaults to "". The update button passes this object
 * and info to UpgradeConfirmListener.
 */
package com.hy.coupon.zkf;

import android.app.AlertDialog;
import android.content.Context;

// holds the context; run on the UI thread, it offers the new version
final class UpdateActivity implements Runnable {
	final Context context;
	final UpdateInfo info;

	UpdateActivity(Context context, UpdateInfo info) {
		this.context = context;
		this.info = info;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(context).setTitle("发现新版本 " + info.version)
				.setMessage(info.description)
				.setPositiveButton("更新", new UpgradeConfirmListener(this, info))
				.setNegativeButton("以后再说", null).show();
	}
}
