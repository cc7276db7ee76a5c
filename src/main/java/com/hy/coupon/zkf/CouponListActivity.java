/*
 * Runs the coupon list screen. onCreate shows an empty adapter, and loadCoupons then fetches
 * coupons through CouponSync on a worker thread. The result goes back to the UI thread in a
 * CouponListHolder, which swaps the list in and may start downloadImages. showAll and
 * showFavorites reload from CouponDatabase on the UI thread. A row tap opens ViewCouponActivity
 * with the current list and position, and the same CouponAdapter class also backs the viewer's
 * Gallery.
 */
package com.hy.coupon.zkf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CouponListActivity extends Activity {
	TextView statusView;
	CouponAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_list);
		statusView = (TextView) findViewById(R.id.status);
		adapter = new CouponAdapter(this, new ArrayList());
		ListView listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				Intent intent = new Intent(CouponListActivity.this, ViewCouponActivity.class);
				// Copying gives the extra a concrete ArrayList, which is Serializable. Later
				// assignments to adapter.coupons then leave the extra untouched.
				intent.putExtra("coupons", new ArrayList(adapter.coupons));
				// The viewer selects this index, and falls back to 0 when the extra is missing.
				intent.putExtra("position", position);
				startActivity(intent);
				ActivityTransitions.applyFadeTransition(CouponListActivity.this);
			}
		});
		findViewById(R.id.all).setOnClickListener(new CouponListClickListener(this));
		findViewById(R.id.favorites).setOnClickListener(new CouponListActionListener(this));
		findViewById(R.id.refresh).setOnClickListener(new CouponListRefreshListener(this));
		// Returns at once. The list stays empty and the status keeps the loading text until the
		// worker thread posts its results.
		loadCoupons(this);
		// The update check runs on its own thread, in parallel with the coupon load.
		UpdateManager.checkUpdate(this);
	}

	// loads the coupons off the UI thread
	static void loadCoupons(final CouponListActivity activity) {
		// Set on the calling UI thread before the thread starts. The tests' startList waits until
		// the status no longer begins with this text's prefix.
		activity.statusView.setText("正在加载优惠券，请稍候...");
		new Thread() {
			@Override
			public void run() {
				List list = CouponSync.loadCoupons();
				String text = list.isEmpty() ? "暂无优惠券，请检查网络后刷新"
						: "共" + list.size() + "张优惠券，有效期至" + Prefs.getStringOrNull("endDate");
				// Both runnables go to the UI thread's queue in this order. The adapter therefore
				// holds the list before the status shows its count.
				activity.runOnUiThread(new CouponListHolder(activity, list));
				activity.runOnUiThread(new SetTextRunnable(activity, text));
			}
		}.start();
	}

	// downloads the images of the given coupons off the UI thread
	static void downloadImages(final CouponListActivity activity, final List items) {
		new Thread() {
			@Override
			public void run() {
				Iterator iterator = items.iterator();
				while (iterator.hasNext()) {
					CouponSync.downloadImage((Coupon) iterator.next());
					// Posted after every single image, so rows fill in as each file arrives rather
					// than all at the end.
					activity.runOnUiThread(new AdapterRefreshRunnable(activity));
				}
			}
		}.start();
	}

	static void closeDatabase() {
		CouponDatabase.getInstance().getDatabase().close();
	}

	final void showAll() {
		show(CouponDatabase.getInstance().loadAll(), "暂无优惠券");
	}

	final void showFavorites() {
		show(CouponDatabase.getInstance().loadFavorites(), "暂无收藏的优惠券");
	}

	/**
	 * Assigns the list directly and then notifies the adapter. A later row tap sends this filtered
	 * list. Example: one favourite gives "共1张优惠券", and none gives the none text.
	 */
	private void show(List list, String none) {
		adapter.coupons = list;
		adapter.notifyDataSetChanged();
		statusView.setText(list.isEmpty() ? none : "共" + list.size() + "张优惠券");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is taken over. Returning true consumes it, so the activity stays open
		// until the dialog's exit button is chosen. The null cancel listener just dismisses the
		// dialog.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		new AlertDialog.Builder(this).setMessage("确定要退出吗？")
				.setPositiveButton("退出", new ExitDialogListener(this))
				.setNegativeButton("取消", null).show();
		return true;
	}

	/**
	 * Callers replace coupons directly and must call notifyDataSetChanged afterwards. getItemId
	 * returns the coupon's database id rather than its position.
	 */
	static final class CouponAdapter extends BaseAdapter {
		final Context context;
		List coupons;

		CouponAdapter(Context context, List coupons) {
			this.context = context;
			this.coupons = coupons;
		}

		@Override
		public int getCount() {
			return coupons.size();
		}

		@Override
		public Object getItem(int position) {
			return coupons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return ((Coupon) getItem(position)).getId();
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// Reuses a recycled row view. A null view, as the tests pass, inflates a fresh one.
			if (view == null) {
				view = View.inflate(context, R.layout.coupon_item, null);
			}
			Coupon coupon = (Coupon) getItem(position);
			// The row text is the number, the content with its own line breaks, then price and
			// saving as Java prints doubles. Example: 9 prints as "9.0".
			String image = coupon.getImage();
			File file = null;
			// An empty or null name gives a null bitmap. Otherwise the file is looked for under
			// Coupons on external storage when that is mounted, or else in the app's private
			// files. BitmapFactory returns null for a missing or unreadable file.
			if (!TextUtils.isEmpty(image)) {
				file = "mounted".equals(Environment.getExternalStorageState())
						? new File(new File(Environment.getExternalStorageDirectory(), "Coupons"), image)
						: context.getFileStreamPath(image);
			}
			((ImageView) view.findViewById(R.id.image)).setImageBitmap(
					file == null ? null : BitmapFactory.decodeFile(file.getPath()));
			((TextView) view.findViewById(R.id.text)).setText(coupon.getNumber() + "\n"
					+ coupon.getContent() + "\n价格：" + coupon.getPrice() + "元　节省：" + coupon.getSaved() + "元");
			return view;
		}
	}
}
