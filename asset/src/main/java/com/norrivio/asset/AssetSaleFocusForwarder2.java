package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gained goes to SlipPanel.slipTableFocusGained and focus lost to
 * slipTableFocusLost, each with the owning panel.
 */
final class AssetSaleFocusForwarder2 extends FocusAdapter {

    private SlipPanel owner;

    AssetSaleFocusForwarder2(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(final FocusEvent event) {
        owner.slipTableFocusGained(event);
    }

    public final void focusLost(final FocusEvent event) {
        owner.slipTableFocusLost(event);
    }
}
