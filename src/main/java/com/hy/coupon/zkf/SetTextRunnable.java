/*
 * Runnable that sets the list activity's status view to the message it was created with.
 */
package com.hy.coupon.zkf;

final class SetTextRunnable implements Runnable {

    final CouponListActivity activity;
    final String text;

    SetTextRunnable(CouponListActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.statusView.setText(text);
    }
}
