package com.hy.coupon.zkf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.CouponServer;

// each test gets a fresh app, its own coupon server stand-in, and no state kept from the one before
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	HttpServer server;

	@Before
	public void setUp() throws Exception {
		Prefs.prefs = null;
		Field instance = CouponDatabase.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		server = CouponServer.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static CouponListActivity startList() throws InterruptedException {
		CouponListActivity activity = Robolectric.buildActivity(CouponListActivity.class).setup().get();
		waitUntil(() -> !activity.statusView.getText().toString().startsWith("正在"));
		return activity;
	}

	static String rowText(CouponListActivity activity, int position) {
		return ((TextView) activity.adapter.getView(position, null, null).findViewById(R.id.text)).getText().toString();
	}
}
