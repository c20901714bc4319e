/*
 * Relays both focus changes to the owning panel's slip table handlers, so the focus logic stays in
 * SlipPanel; each event is passed through unchanged.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Calls SlipPanel.slipTableFocusGained and slipTableFocusLost, each with the owning
 * panel.
 */
final class SlipTableFocusListener extends FocusAdapter {

    private SlipPanel owner;

    SlipTableFocusListener(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(final FocusEvent event) {
        owner.slipTableFocusGained(event);
    }

    public final void focusLost(final FocusEvent event) {
        owner.slipTableFocusLost(event);
    }
}
