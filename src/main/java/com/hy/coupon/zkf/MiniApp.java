/*
 * Exposes the running Application statically once its onCreate has run. Before then, getInstance
 * returns null.
 */
package com.hy.coupon.zkf;

import android.app.Application;

public final class MiniApp extends Application {
	private static MiniApp instance;

	public static MiniApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
