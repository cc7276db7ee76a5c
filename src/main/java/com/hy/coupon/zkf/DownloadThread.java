/*
 * Background thread that downloads and installs the update held by its listener, using the owning
 * update activity's context.
 */
package com.hy.coupon.zkf;

final class DownloadThread extends Thread {

    final UpgradeConfirmListener listener;

    DownloadThread(UpgradeConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        UpdateManager.downloadAndInstall(listener.owner.context, listener.info);
    }
}
