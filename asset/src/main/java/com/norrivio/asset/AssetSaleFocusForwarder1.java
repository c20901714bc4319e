package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gained goes to SlipPanel.access$1200 and focus lost to access$1300, each with the owning
 * panel.
 */
final class AssetSaleFocusForwarder1 extends FocusAdapter {

    private SlipPanel owner;

    AssetSaleFocusForwarder1(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(final FocusEvent event) {
        SlipPanel.access$1200(owner, event);
    }

    public final void focusLost(final FocusEvent event) {
        SlipPanel.access$1300(owner, event);
    }
}
