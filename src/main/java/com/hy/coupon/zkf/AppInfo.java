package com.hy.coupon.zkf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppInfo {
	static String userAgent;

	private static PackageInfo getPackageInfo() {
		try {
			MiniApp app = MiniApp.getInstance();
			return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static int getVersionCode() {
		return getPackageInfo().versionCode;
	}

	public static String getVersionName() {
		return getPackageInfo().versionName;
	}
}
