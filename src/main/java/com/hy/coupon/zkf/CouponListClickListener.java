/*
 * Click listener that switches the owning list activity back to showing every coupon, whatever
 * view was clicked.
 */
package com.hy.coupon.zkf;

import android.view.View;

final class CouponListClickListener implements View.OnClickListener {

    final CouponListActivity activity;

    CouponListClickListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showAll();
    }
}
