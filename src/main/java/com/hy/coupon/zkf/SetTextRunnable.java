package com.hy.coupon.zkf;

final class SetTextRunnable implements Runnable {

    final CouponListActivity activity;
    final String text;

    SetTextRunnable(CouponListActivity couponlistactivity, String s) {
        activity = couponlistactivity;
        text = s;
    }

    @Override
    public final void run() {
        activity.statusView.setText(text);
    }
}
