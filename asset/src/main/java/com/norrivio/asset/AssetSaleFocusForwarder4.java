package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gained goes to SlipPanel.toShelfFieldFocusGained and focus lost to
 * toShelfFieldFocusLost, each with the owning panel.
 */
final class AssetSaleFocusForwarder4 extends FocusAdapter {

    private SlipPanel owner;

    AssetSaleFocusForwarder4(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(final FocusEvent event) {
        owner.toShelfFieldFocusGained(event);
    }

    public final void focusLost(final FocusEvent event) {
        owner.toShelfFieldFocusLost(event);
    }
}
