/*
 * Bridges a component's focus changes to the owning AssetDetailPanel, so both halves of each focus
 * round trip reach the panel in the order AWT delivers them.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gain goes to remarksFieldFocusGained and focus loss to remarksFieldFocusLost.
 */
final class AssetDetailRemarksFocusListener extends FocusAdapter {
    /**
     * Fixed at construction; each callback reads it at event time and passes the event on
     * unchanged.
     */
    private AssetDetailPanel owner;

    AssetDetailRemarksFocusListener(AssetDetailPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        owner.remarksFieldFocusGained(event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
        owner.remarksFieldFocusLost(event);
    }
}
