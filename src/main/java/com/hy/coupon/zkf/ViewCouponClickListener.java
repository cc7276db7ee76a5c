/*
 * Click listener that forwards any click to the coupon view activity's onActionClick handler.
 */
package com.hy.coupon.zkf;

import android.view.View;

final class ViewCouponClickListener implements View.OnClickListener {

    final ViewCouponActivity activity;

    ViewCouponClickListener(ViewCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onActionClick();
    }
}
