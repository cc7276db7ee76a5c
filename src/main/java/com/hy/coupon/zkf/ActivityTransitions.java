/*
 * Replaces the pending activity animation with the platform's stock fade-in and fade-out pair.
 */
package com.hy.coupon.zkf;

import android.app.Activity;

public final class ActivityTransitions {
	public static void applyFadeTransition(Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}
}
