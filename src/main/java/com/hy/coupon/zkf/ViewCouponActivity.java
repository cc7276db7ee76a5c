/*
 * Shows the passed coupons one at a time in a Gallery. It reuses the list screen's adapter over
 * the "coupons" extra and starts at "position". The previous and next listeners move the
 * selection, and the action button leads to onActionClick.
 */
package com.hy.coupon.zkf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Gallery;
import android.widget.Toast;

import java.util.List;

public final class ViewCouponActivity extends Activity {
	Gallery couponView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_coupon);
		couponView = (Gallery) findViewById(R.id.coupon);
		couponView.setAdapter(new CouponListActivity.CouponAdapter(this,
				(List) getIntent().getSerializableExtra("coupons")));
		couponView.setSelection(getIntent().getIntExtra("position", 0));
		findViewById(R.id.previous).setOnClickListener(new PreviousItemListener(this));
		findViewById(R.id.next).setOnClickListener(new NextItemListener(this));
		findViewById(R.id.action).setOnClickListener(new ViewCouponClickListener(this));
	}

	// marks the shown coupon a favourite, or takes the mark off
	final void onActionClick() {
		Coupon coupon = (Coupon) couponView.getSelectedItem();
		// Flips 0 to 1 and 1 back to 0. The database write that follows is what the list's
		// favourites view later reads.
		coupon.setFavorite(1 - coupon.getFavorite());
		CouponDatabase.getInstance().updateFavorite(coupon);
		Toast.makeText(this, coupon.getFavorite() == 1 ? "已收藏" : "已取消收藏", Toast.LENGTH_SHORT).show();
	}
}
