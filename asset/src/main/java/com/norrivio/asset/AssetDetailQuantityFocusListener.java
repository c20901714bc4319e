package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to quantityFocusLost; focus gain is ignored.
 */
final class AssetDetailQuantityFocusListener extends FocusAdapter {
    /**
     * Set once in the constructor and never reassigned; every focus-lost event goes to this panel.
     */
    private AssetDetailPanel owner;

    AssetDetailQuantityFocusListener(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusLost(FocusEvent event) {
        owner.quantityFocusLost(event);
    }
}
