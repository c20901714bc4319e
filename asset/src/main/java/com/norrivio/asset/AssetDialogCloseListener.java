package com.norrivio.asset;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * When the window closes, clears the owner's cached asset dialog. The event
 * itself is dropped.
 */
final class AssetDialogCloseListener extends WindowAdapter {

    private AssetWindowManager owner;

    AssetDialogCloseListener(final AssetWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public final void windowClosed(final WindowEvent event) {
        // windowClosed comes after the window is disposed. Clearing the field lets the owner build
        // a new dialog on the next request instead of reusing the disposed one.
        owner.assetDialog = null;
    }
}
