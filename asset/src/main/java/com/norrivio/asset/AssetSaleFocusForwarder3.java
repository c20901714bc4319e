package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gained goes to SlipPanel.access$700 and focus lost to access$800, each with the owning
 * panel.
 */
final class AssetSaleFocusForwarder3 extends FocusAdapter {

    private SlipPanel owner;

    AssetSaleFocusForwarder3(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(final FocusEvent event) {
        SlipPanel.access$700(owner, event);
    }

    public final void focusLost(final FocusEvent event) {
        SlipPanel.access$800(owner, event);
    }
}
