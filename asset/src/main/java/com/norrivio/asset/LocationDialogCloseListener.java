/*
 * After its location dialog closes, this sets the manager's cached locationDialog back to null, so
 * the next getLocationDialog call builds a new one.
 */
package com.norrivio.asset;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class LocationDialogCloseListener extends WindowAdapter {

    private AssetWindowManager manager;

    LocationDialogCloseListener(AssetWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public final void windowClosed(WindowEvent e) {
        manager.locationDialog = null;
    }
}
