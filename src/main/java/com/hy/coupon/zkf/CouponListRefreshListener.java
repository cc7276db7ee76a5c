package com.hy.coupon.zkf;

import android.view.View;

final class CouponListRefreshListener implements View.OnClickListener {

    final CouponListActivity activity;

    CouponListRefreshListener(CouponListActivity couponlistactivity) {
        activity = couponlistactivity;
    }

    @Override
    public final void onClick(View view) {
        CouponListActivity.access$600(activity);
    }
}
