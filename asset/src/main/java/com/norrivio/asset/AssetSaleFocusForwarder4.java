package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gained goes to SlipPanel.access$900 and focus lost to access$1000, each with the owning
 * panel.
 */
final class AssetSaleFocusForwarder4 extends FocusAdapter {

    private SlipPanel owner;

    AssetSaleFocusForwarder4(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(final FocusEvent event) {
        SlipPanel.access$900(owner, event);
    }

    public final void focusLost(final FocusEvent event) {
        SlipPanel.access$1000(owner, event);
    }
}
