/*
 * Relays both focus changes to the owning panel's to-shelf field handlers, so the focus logic
 * stays in SlipPanel; each event is passed through unchanged.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Calls SlipPanel.toShelfFieldFocusGained and toShelfFieldFocusLost, each with the owning
 * panel.
 */
final class SlipToShelfFocusListener extends FocusAdapter {

    private SlipPanel owner;

    SlipToShelfFocusListener(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(final FocusEvent event) {
        owner.toShelfFieldFocusGained(event);
    }

    public final void focusLost(final FocusEvent event) {
        owner.toShelfFieldFocusLost(event);
    }
}
