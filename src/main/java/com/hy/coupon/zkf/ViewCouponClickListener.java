package com.hy.coupon.zkf;

import android.view.View;

final class ViewCouponClickListener implements View.OnClickListener {

    final ViewCouponActivity activity;

    ViewCouponClickListener(ViewCouponActivity viewcouponactivity) {
        activity = viewcouponactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onActionClick();
    }
}
