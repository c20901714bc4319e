/*
 * This window listener holds its location dialog, and its windowClosed does nothing, so it adds no
 * close behavior of its own.
 */
package com.norrivio.asset;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class LocationDialogWindowListener extends WindowAdapter {

    private LocationDialog dialog;

    LocationDialogWindowListener(LocationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void windowClosed(WindowEvent e) {
    }
}
