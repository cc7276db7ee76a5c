/*
 * Tests the viewer. openRow taps a row on a fresh list screen and builds the viewer from the
 * Intent that the tap started. One test checks the opening position and that next and previous
 * stop at the ends. The other checks that a favourite toggled in the viewer persists across a
 * reset and can be cleared again.
 */
package com.hy.coupon.zkf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ViewCouponActivityTest extends AppTest {
	static ViewCouponActivity openRow(int position) throws Exception {
		CouponListActivity list = startList();
		((ListView) list.findViewById(R.id.list)).performItemClick(null, position, 0);
		return Robolectric.buildActivity(ViewCouponActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	static String shown(ViewCouponActivity viewer) {
		return ((TextView) viewer.couponView.getSelectedView().findViewById(R.id.text)).getText().toString();
	}

	@Test
	public void opensAtTheTappedCouponAndStopsAtTheEnds() throws Exception {
		ViewCouponActivity viewer = openRow(1);
		assertEquals("A02\n蒸饺一笼\n价格：9.0元　节省：2.0元", shown(viewer));
		viewer.findViewById(R.id.next).performClick();
		// Two nexts from position 1 reach the last item, 2.
		viewer.findViewById(R.id.next).performClick();
		assertEquals(2, viewer.couponView.getSelectedItemPosition());
		// Three previous taps from 2 would go past the start, but the selection stops at 0.
		for (int i = 0; i < 3; i++) {
			viewer.findViewById(R.id.previous).performClick();
		}
		assertEquals(0, viewer.couponView.getSelectedItemPosition());
	}

	@Test
	public void favoriteMarkShowsInTheListAfterRestart() throws Exception {
		openRow(2).findViewById(R.id.action).performClick();
		// Calling setUp again mid-test clears the singletons and starts another server, imitating
		// an app restart while the database file remains.
		setUp();
		CouponListActivity list = startList();
		list.findViewById(R.id.favorites).performClick();
		assertEquals(1, list.adapter.getCount());
		assertEquals("A03", ((Coupon) list.adapter.getItem(0)).getNumber());
		// openRow builds another full list, so row 2 is again A03, and this second toggle removes
		// its mark.
		openRow(2).findViewById(R.id.action).performClick();
		// The older list screen re-reads favourites from the database, so it sees the cleared
		// mark.
		list.findViewById(R.id.favorites).performClick();
		assertEquals(0, list.adapter.getCount());
	}
}
