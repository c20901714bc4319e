/*
 * When run, closes the default RepairTopComponent instance, whichever owner was passed in.
 */
package com.norrivio.asset;

final class RepairRefreshTask implements Runnable {
    RepairRefreshTask(RepairTopComponent owner) {
    }

    @Override
    public final void run() {
        RepairTopComponent.getDefault().close();
    }
}
