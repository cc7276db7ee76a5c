package com.hy.coupon.zkf;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

import server.CouponServer;

public class CouponSyncTest extends AppTest {
	@Test
	public void storedCouponsServeWhileTheirPeriodLasts() throws Exception {
		assertEquals(3, CouponSync.loadCoupons().size());
		CouponDatabase.getInstance().getDatabase().execSQL("DELETE FROM coupon WHERE number='A03'");
		Prefs.put("endDate", "2000年01月01日");
		server.stop(0);
		assertEquals(2, CouponSync.loadCoupons().size());
		server = CouponServer.start();
		assertEquals(3, CouponSync.loadCoupons().size());
		assertEquals(3, CouponDatabase.getInstance().loadAll().size());
	}

	@Test
	public void theBackupUrlServesWhenThePrimaryFails() throws Exception {
		Field primaryUrl = CouponSync.class.getDeclaredField("primaryUrl");
		primaryUrl.setAccessible(true);
		Object given = primaryUrl.get(null);
		primaryUrl.set(null, "http://coupons.example/coupon/missing.txt");
		try {
			assertEquals(3, CouponSync.loadCoupons().size());
		} finally {
			primaryUrl.set(null, given);
		}
	}
}
