/*
 * Dialog button handler that starts image downloads for the coupon list it was built with, through
 * the holder's activity. Neither the dialog nor the pressed button affects what happens.
 */
package com.hy.coupon.zkf;

import android.content.DialogInterface;

import java.util.List;

final class ListConfirmListener implements DialogInterface.OnClickListener {

    final List items;
    final CouponListHolder holder;

    ListConfirmListener(CouponListHolder holder, List items) {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CouponListActivity.downloadImages(holder.activity, items);
    }
}
