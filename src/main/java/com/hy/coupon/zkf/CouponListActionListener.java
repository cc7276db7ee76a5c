/*
 * Click listener that switches the owning list activity to its favorites-only view; which view was
 * clicked is ignored.
 */
package com.hy.coupon.zkf;

import android.view.View;

final class CouponListActionListener implements View.OnClickListener {

    final CouponListActivity activity;

    CouponListActionListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showFavorites();
    }
}
