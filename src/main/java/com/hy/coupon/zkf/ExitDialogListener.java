/*
 * Dialog button handler that closes the shared coupon database first and then finishes the list
 * activity, whichever button was pressed.
 */
package com.hy.coupon.zkf;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {

    final CouponListActivity activity;

    ExitDialogListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CouponListActivity.closeDatabase();
        activity.finish();
    }
}
