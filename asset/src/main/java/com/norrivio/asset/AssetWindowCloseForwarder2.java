package com.norrivio.asset;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * When the window closes, calls AssetWindowManager.access$200 with the owner and null. The event
 * itself is dropped.
 */
final class AssetWindowCloseForwarder2 extends WindowAdapter {

    private AssetWindowManager owner;

    AssetWindowCloseForwarder2(final AssetWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public final void windowClosed(final WindowEvent event) {
        AssetWindowManager.access$200(owner, null);
    }
}
