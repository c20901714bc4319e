package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gained goes to SlipPanel.access$1500 and focus lost to access$1600, each with the owning
 * panel.
 */
final class AssetSaleFocusForwarder2 extends FocusAdapter {

    private SlipPanel owner;

    AssetSaleFocusForwarder2(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(final FocusEvent event) {
        SlipPanel.access$1500(owner, event);
    }

    public final void focusLost(final FocusEvent event) {
        SlipPanel.access$1600(owner, event);
    }
}
