package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to access$000 on the owning AssetDetailPanel.
 */
final class AssetDetailFocusForwarder extends FocusAdapter {
    private AssetDetailPanel owner;

    AssetDetailFocusForwarder(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        AssetDetailPanel.access$000(owner, event);
    }
}
