package com.norrivio.asset;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards keyTyped events to quantityFieldKeyTyped on the owning panel.
 */
final class AssetDetailQuantityKeyListener extends KeyAdapter {
    private AssetDetailPanel owner;

    AssetDetailQuantityKeyListener(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void keyTyped(KeyEvent event) {
        // Typed characters reach the panel, while key presses and releases keep the empty
        // KeyAdapter defaults.
        owner.quantityFieldKeyTyped(event);
    }
}
