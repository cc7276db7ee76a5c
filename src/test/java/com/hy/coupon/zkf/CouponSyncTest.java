package com.hy.coupon.zkf;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

import server.CouponServer;

public class CouponSyncTest extends AppTest {
	@Test
	public void storedCouponsServeWhileTheirPeriodLasts() throws Exception {
		assertEquals(3, CouponSync.loadCoupons().size());
		CouponDatabase.getInstance().getDatabase().execSQL("DELETE FROM coupon WHERE number='A03'");
		Prefs.put("endDate", "2000年01月01日");
		server.stop(0);
		// The server is down and endDate is past, so only the two stored rows remain after the
		// delete.
		assertEquals(2, CouponSync.loadCoupons().size());
		server = CouponServer.start();
		// With the server back, the load yields three again, and the table is refilled to match.
		assertEquals(3, CouponSync.loadCoupons().size());
		assertEquals(3, CouponDatabase.getInstance().loadAll().size());
		Prefs.put("endDate", "2000年01月01日");
		// A broken primary response under a past endDate still yields all three coupons.
		assertEquals(3, loadFrom("http://coupons.example/coupon/broken.txt").size());
	}

	@Test
	public void theBackupUrlServesWhenThePrimaryFails() throws Exception {
		assertEquals(3, loadFrom("http://coupons.example/coupon/missing.txt").size());
	}

	static List loadFrom(String url) throws Exception {
		Field primaryUrl = CouponSync.class.getDeclaredField("primaryUrl");
		primaryUrl.setAccessible(true);
		Object given = primaryUrl.get(null);
		primaryUrl.set(null, url);
		try {
			return CouponSync.loadCoupons();
		} finally {
			// Restored in finally because the static field outlives this call and would affect
			// later tests.
			primaryUrl.set(null, given);
		}
	}
}
