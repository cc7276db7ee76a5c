/*
 * Runs on the UI thread with a freshly loaded list. It puts the list into the activity's adapter
 * and collects every coupon whose image name is empty. If there are any, it asks whether to
 * download them, and ListConfirmListener receives only that sub-list; if every coupon has an
 * image, no dialog appears.
 */
package com.hy.coupon.zkf;

import android.app.AlertDialog;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class CouponListHolder implements Runnable {

	final CouponListActivity activity;
	final List list;

	CouponListHolder(CouponListActivity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public final void run() {
		activity.adapter.coupons = list;
		activity.adapter.notifyDataSetChanged();
		List items = new ArrayList();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			Coupon coupon = (Coupon) iterator.next();
			if (TextUtils.isEmpty(coupon.getImage())) {
				items.add(coupon);
			}
		}
		if (!items.isEmpty()) {
			new AlertDialog.Builder(activity)
					.setMessage("有" + items.size() + "张优惠券的图片尚未下载，现在下载吗？")
					.setPositiveButton("下载", new ListConfirmListener(this, items))
					.setNegativeButton("取消", null).show();
		}
	}
}
