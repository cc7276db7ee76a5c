package com.hy.coupon.zkf;

import android.content.Context;

final class UpdateActivity {
	final Context context;

	UpdateActivity(Context context) {
		this.context = context;
	}
}
