/*
 * Prints the status line, then each row's text after a "---" separator in adapter order. It
 * asserts nothing beyond startList's wait.
 */
package com.hy.coupon.zkf;

import org.junit.Test;

// starts the app under Robolectric against the coupon server stand-in and prints its screen
public class Start extends AppTest {
	@Test
	public void start() throws Exception {
		CouponListActivity activity = startList();
		System.out.println(activity.statusView.getText());
		for (int i = 0; i < activity.adapter.getCount(); i++) {
			System.out.println("---\n" + rowText(activity, i));
		}
	}
}
