package com.hy.coupon.zkf;

import android.content.DialogInterface;

import java.util.List;

final class ListConfirmListener implements DialogInterface.OnClickListener {

    final List items;
    final CouponListHolder holder;

    ListConfirmListener(CouponListHolder couponlistholder, List list) {
        holder = couponlistholder;
        items = list;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        CouponListActivity.access$400(holder.activity, items);
    }
}
