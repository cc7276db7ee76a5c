/*
 * Click listener that reruns the activity's static loadCoupons for the owning activity, ignoring
 * which view was clicked.
 */
package com.hy.coupon.zkf;

import android.view.View;

final class CouponListRefreshListener implements View.OnClickListener {

    final CouponListActivity activity;

    CouponListRefreshListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CouponListActivity.loadCoupons(activity);
    }
}
