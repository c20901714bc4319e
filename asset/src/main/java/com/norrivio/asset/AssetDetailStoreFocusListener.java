/*
 * Ties one component's focus gain to a handler on the owning AssetDetailPanel; the panel reference
 * is fixed at construction and each event passes through unchanged.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gain is forwarded to storeSelectorFocusGained; focus loss is ignored.
 */
final class AssetDetailStoreFocusListener extends FocusAdapter {
    private AssetDetailPanel owner;

    AssetDetailStoreFocusListener(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        owner.storeSelectorFocusGained(event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
    }
}
