package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to formFocusGained on the owning AssetDetailPanel.
 */
final class AssetDetailFormFocusListener extends FocusAdapter {
    /**
     * Set once by the constructor. The listener keeps this panel reachable for as long as it stays
     * registered.
     */
    private AssetDetailPanel owner;

    AssetDetailFormFocusListener(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        owner.formFocusGained(event);
    }
}
