package com.hy.coupon.zkf;

import android.content.Context;

final class UpdateManager {
	static void showMessage(Context context, String text) {
	}

	static void access$000(Context context, UpdateInfo info) {
	}
}
