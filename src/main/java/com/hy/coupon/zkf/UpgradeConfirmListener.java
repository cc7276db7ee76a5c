/*
 * Dialog confirm handler for an app update. It first shows a waiting message, then starts a
 * DownloadThread, so the download and install run off the calling thread while the dialog handler
 * returns.
 */
package com.hy.coupon.zkf;

import android.content.DialogInterface;

final class UpgradeConfirmListener implements DialogInterface.OnClickListener {

    final UpdateActivity owner;
    final UpdateInfo info;

    UpgradeConfirmListener(UpdateActivity owner, UpdateInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	UpdateManager.showMessage(owner.context, "正在下载安装包，请稍候...");
        new DownloadThread(this).start();
        com.a.a.a.a(owner.context);
        com.a.a.a.a(owner.context, "UPDATE");
    }
}
