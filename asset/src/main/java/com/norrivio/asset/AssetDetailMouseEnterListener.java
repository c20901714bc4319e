/*
 * Receives mouse-entered events for an AssetDetailPanel and takes no action on them or on any
 * other mouse event.
 */
package com.norrivio.asset;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AssetDetailMouseEnterListener extends MouseAdapter {
    private AssetDetailPanel owner;

    AssetDetailMouseEnterListener(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseEntered(MouseEvent event) {
    }
}
