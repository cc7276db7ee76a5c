/*
 * Runnable that tells the list activity's adapter its data changed, so the list view redraws.
 */
package com.hy.coupon.zkf;

final class AdapterRefreshRunnable implements Runnable {

    final CouponListActivity activity;

    AdapterRefreshRunnable(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
