/*
 * Reads this app's version code and name from the package manager through the MiniApp singleton.
 * Any failure is rethrown unchecked, including calls made before MiniApp exists.
 */
package com.hy.coupon.zkf;

import android.content.pm.PackageInfo;

public final class AppInfo {
	static String userAgent;

	private static PackageInfo getPackageInfo() {
		try {
			MiniApp app = MiniApp.getInstance();
			return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static int getVersionCode() {
		return getPackageInfo().versionCode;
	}

	public static String getVersionName() {
		return getPackageInfo().versionName;
	}
}
