/*
 * Relays both focus changes to the owning panel's slip date handlers, so the focus logic stays in
 * SlipPanel; each event is passed through unchanged.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Calls SlipPanel.slipDateFieldFocusGained and slipDateFieldFocusLost, each with the owning
 * panel.
 */
final class SlipDateFocusListener extends FocusAdapter {

    private SlipPanel owner;

    SlipDateFocusListener(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(final FocusEvent event) {
        owner.slipDateFieldFocusGained(event);
    }

    public final void focusLost(final FocusEvent event) {
        owner.slipDateFieldFocusLost(event);
    }
}
