package com.norrivio.asset;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards keyTyped events to quantityFieldKeyTyped on the owning panel.
 */
final class AssetDetailKeyTypedForwarder extends KeyAdapter {
    private AssetDetailPanel owner;

    AssetDetailKeyTypedForwarder(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void keyTyped(KeyEvent event) {
        owner.quantityFieldKeyTyped(event);
    }
}
