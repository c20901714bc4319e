package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gain goes to access$300 and focus loss to access$400 on the owning panel.
 */
final class AssetDetailFocusPairForwarder extends FocusAdapter {
    private AssetDetailPanel owner;

    AssetDetailFocusPairForwarder(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        AssetDetailPanel.access$300(owner, event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
        AssetDetailPanel.access$400(owner, event);
    }
}
