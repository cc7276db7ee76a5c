package com.hy.coupon.zkf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateManagerTest extends AppTest {
	@Test
	public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
		CouponListActivity activity = startList();
		ShadowAlertDialog dialog = shadowOf(confirm("更新"));
		assertEquals("发现新版本 1.1", dialog.getTitle().toString());
		assertEquals("新增优惠券收藏", dialog.getMessage().toString());
		waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals("正在下载安装包，请稍候...", ShadowToast.getTextOfLatestToast());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.android.package-archive", intent.getType());
	}

	@Test
	public void aWrongMd5InstallsNothing() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		UpdateInfo info = new UpdateInfo();
		info.url = "http://coupons.example/coupon/zkf-1.1.apk";
		info.name = "zkf-1.1.apk";
		info.md5 = "00000000000000000000000000000000";
		// This runs on the test thread, so the download blocks here. The toast is posted to the
		// main looper and shows only once waitUntil idles it.
		UpdateManager.downloadAndInstall(app, info);
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("安装包校验失败，请稍后重试", ShadowToast.getTextOfLatestToast());
		// Nothing is started because the digest check returns before building the install Intent.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
