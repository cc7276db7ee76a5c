package com.hy.coupon.zkf;

import android.app.Activity;
import android.widget.Gallery;

public final class ViewCouponActivity extends Activity {
	Gallery couponView;

	final void onActionClick() {
	}
}
