package com.hy.coupon.zkf;

final class DownloadThread extends Thread {

    final UpgradeConfirmListener listener;

    DownloadThread(UpgradeConfirmListener upgradeconfirmlistener) {
        listener = upgradeconfirmlistener;
    }

    @Override
    public final void run() {
        UpdateManager.access$000(listener.owner.context, listener.info);
    }
}
