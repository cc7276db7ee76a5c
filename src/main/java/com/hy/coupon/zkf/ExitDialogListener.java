package com.hy.coupon.zkf;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {

    final CouponListActivity activity;

    ExitDialogListener(CouponListActivity couponlistactivity) {
        activity = couponlistactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        CouponListActivity.access$1500(activity);
        activity.finish();
    }
}
