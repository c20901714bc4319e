package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gained goes to SlipPanel.access$200 and focus lost to access$300, each with the owning
 * panel.
 */
final class AssetSaleFocusForwarder0 extends FocusAdapter {

    private SlipPanel owner;

    AssetSaleFocusForwarder0(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(final FocusEvent event) {
        SlipPanel.access$200(owner, event);
    }

    public final void focusLost(final FocusEvent event) {
        SlipPanel.access$300(owner, event);
    }
}
