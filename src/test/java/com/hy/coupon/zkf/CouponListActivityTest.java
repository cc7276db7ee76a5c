package com.hy.coupon.zkf;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;

import server.CouponServer;

public class CouponListActivityTest extends AppTest {
	@Test
	public void startFetchesAndStoresThenReadsTheDatabase() throws Exception {
		CouponListActivity activity = startList();
		assertEquals("共3张优惠券，有效期至2099年12月31日", activity.statusView.getText().toString());
		// The expected text follows getView's format, including the line breaks inside the
		// content.
		assertEquals("A03\n豆浆\n\r油条\n价格：6.0元　节省：0.0元", rowText(activity, 2));
		server.stop(0);
		// With the server gone, the second start can get its three coupons only from the database
		// the first start filled.
		assertEquals(3, startList().adapter.getCount());
	}

	static Bitmap rowImage(CouponListActivity activity, int position) {
		ImageView image = activity.adapter.getView(position, null, null).findViewById(R.id.image);
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	@Test
	public void confirmDownloadsTheMissingImages() throws Exception {
		CouponListActivity activity = startList();
		confirm("下载");
		// Waits on the worker thread. A bitmap on row 1 proves its file was fetched.
		waitUntil(() -> rowImage(activity, 1) != null);
		assertNotNull(rowImage(activity, 0));
		assertNull(rowImage(activity, 2));
		// The stored image name shows the download updated the database as well as the file.
		assertEquals("b.png", ((Coupon) CouponDatabase.getInstance().loadAll().get(1)).getImage());
	}

	@Test
	public void withTheServerDownTheListStaysEmptyUntilRefresh() throws Exception {
		server.stop(0);
		CouponListActivity activity = startList();
		assertEquals(0, activity.adapter.getCount());
		assertEquals("暂无优惠券，请检查网络后刷新", activity.statusView.getText().toString());
		// A new server gets a new port, and start points the proxy at it again, so refresh reaches
		// it.
		server = CouponServer.start();
		activity.findViewById(R.id.refresh).performClick();
		waitUntil(() -> activity.adapter.getCount() == 3);
	}

	@Test
	public void allAndFavoritesButtons() throws Exception {
		CouponListActivity activity = startList();
		activity.findViewById(R.id.favorites).performClick();
		assertEquals("暂无收藏的优惠券", activity.statusView.getText().toString());
		// The favourite is set straight in SQL, so only a reload from the database can make it
		// appear.
		CouponDatabase.getInstance().getDatabase().execSQL("UPDATE coupon SET favorite=1 WHERE number='A02'");
		activity.findViewById(R.id.favorites).performClick();
		assertTrue(activity.adapter.getCount() == 1 && rowText(activity, 0).startsWith("A02"));
		activity.findViewById(R.id.all).performClick();
		assertEquals(3, activity.adapter.getCount());
	}

	@Test
	public void backAsksThenExitClosesTheDatabase() throws Exception {
		CouponListActivity activity = startList();
		SQLiteDatabase database = CouponDatabase.getInstance().getDatabase();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		confirm("退出");
		waitUntil(activity::isFinishing);
		// The handle taken before exit must now be closed. The test still expects loadAll to
		// return all three rows afterwards.
		assertFalse(database.isOpen());
		assertEquals(3, CouponDatabase.getInstance().loadAll().size());
	}
}
