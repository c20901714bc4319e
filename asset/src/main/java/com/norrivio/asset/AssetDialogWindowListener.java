/*
 * This window listener holds its asset dialog, and its windowClosed does nothing, so it adds no
 * close behavior of its own.
 */
package com.norrivio.asset;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class AssetDialogWindowListener extends WindowAdapter {

    private AssetDialog dialog;

    AssetDialogWindowListener(AssetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void windowClosed(WindowEvent event) {
    }

}
