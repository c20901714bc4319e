/*
 * Relays both focus changes to the owning panel's to-location field handlers, so the focus logic
 * stays in SlipPanel; each event is passed through unchanged.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Calls SlipPanel.toLocationFieldFocusGained and toLocationFieldFocusLost, each with the owning
 * panel.
 */
final class SlipToLocationFocusListener extends FocusAdapter {

    private SlipPanel owner;

    SlipToLocationFocusListener(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(final FocusEvent event) {
        owner.toLocationFieldFocusGained(event);
    }

    public final void focusLost(final FocusEvent event) {
        owner.toLocationFieldFocusLost(event);
    }
}
