/*
 * Click listener that moves the coupon view's selection forward by one item.
 */
package com.hy.coupon.zkf;

import android.view.View;

final class NextItemListener implements View.OnClickListener {

    final ViewCouponActivity activity;

    NextItemListener(ViewCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = activity.couponView.getSelectedItemPosition();
        // Stops at the last item. With 5 items at position 4, 4+1 is not below 5, so nothing
        // moves.
        if (i + 1 < activity.couponView.getCount()) {
            activity.couponView.setSelection(i + 1);
        }
    }
}
