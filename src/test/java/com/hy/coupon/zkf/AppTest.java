/*
 * Base class for the Robolectric tests. Each test starts with Prefs and the CouponDatabase
 * singleton cleared and a fresh CouponServer. The helpers poll the main looper until a condition
 * holds, click a dialog's positive button by its label, start the list screen, and render a row's
 * text.
 */
package com.hy.coupon.zkf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowDialog;

import server.CouponServer;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	HttpServer server;

	@Before
	public void setUp() throws Exception {
		// Static state outlives a single test in the same JVM, so both singletons are reset.
		// Reflection reaches the database field without an accessor.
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
		for (int i = 0; !done.getAsBoolean(); i++) {
			// Allows 1000 rounds 10 ms apart, about 10 seconds, before failing.
			assertTrue(i < 1000);
			Thread.sleep(10);
			// Worker threads post their results to the main looper, and Robolectric runs those
			// tasks only when told to idle.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	// clicks the positive button of the dialog that has it, once that dialog shows
	static AlertDialog confirm(String button) throws InterruptedException {
		AlertDialog[] found = new AlertDialog[1];
		waitUntil(() -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				// Scans every shown dialog, so when several carry the same label, the last one in
				// the list is the one clicked.
				if (((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText().equals(button)) {
					found[0] = (AlertDialog) dialog;
				}
			}
			return found[0] != null;
		});
		found[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return found[0];
	}

	static CouponListActivity startList() throws InterruptedException {
		CouponListActivity activity = Robolectric.buildActivity(CouponListActivity.class).setup().get();
		waitUntil(() -> !activity.statusView.getText().toString().startsWith("正在"));
		return activity;
	}

	static String rowText(CouponListActivity activity, int position) {
		// Passing null as the view makes getView inflate a new row, so the text reflects the
		// adapter's current list.
		return ((TextView) activity.adapter.getView(position, null, null).findViewById(R.id.text)).getText().toString();
	}
}
