package com.norrivio.asset;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * When the window closes, clears the owner's cached track dialog. The event
 * itself is dropped.
 */
final class TrackDialogCloseListener extends WindowAdapter {

    private AssetWindowManager owner;

    TrackDialogCloseListener(final AssetWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public final void windowClosed(final WindowEvent event) {
        // windowClosed fires only after the dialog is disposed, so a dialog that is merely hidden
        // keeps its cached reference.
        owner.trackDialog = null;
    }
}
