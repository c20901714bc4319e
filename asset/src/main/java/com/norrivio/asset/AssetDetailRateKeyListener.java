package com.norrivio.asset;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards keyTyped events to rateFieldKeyTyped; key presses and releases are ignored.
 */
final class AssetDetailRateKeyListener extends KeyAdapter {
    private AssetDetailPanel owner;

    AssetDetailRateKeyListener(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void keyTyped(KeyEvent event) {
        // keyTyped fires once per character produced, so modifier keys pressed alone never reach
        // the panel.
        owner.rateFieldKeyTyped(event);
    }
}
