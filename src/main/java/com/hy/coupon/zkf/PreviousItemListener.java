/*
 * Click listener that moves the coupon view's selection back by one item.
 */
package com.hy.coupon.zkf;

import android.view.View;

final class PreviousItemListener implements View.OnClickListener {

    final ViewCouponActivity activity;

    PreviousItemListener(ViewCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = activity.couponView.getSelectedItemPosition();
        // At position 0, or with no selection (-1), the selection stays where it is.
        if (i > 0) {
            activity.couponView.setSelection(i - 1);
        }
    }
}
