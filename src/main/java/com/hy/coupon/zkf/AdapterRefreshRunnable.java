package com.hy.coupon.zkf;

final class AdapterRefreshRunnable implements Runnable {

    final CouponListActivity activity;

    AdapterRefreshRunnable(CouponListActivity couponlistactivity) {
        activity = couponlistactivity;
    }

    @Override
    public final void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
