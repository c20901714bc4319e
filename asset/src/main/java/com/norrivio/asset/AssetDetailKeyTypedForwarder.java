package com.norrivio.asset;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards keyTyped events to access$600 on the owning panel.
 */
final class AssetDetailKeyTypedForwarder extends KeyAdapter {
    private AssetDetailPanel owner;

    AssetDetailKeyTypedForwarder(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void keyTyped(KeyEvent event) {
        AssetDetailPanel.access$600(owner, event);
    }
}
