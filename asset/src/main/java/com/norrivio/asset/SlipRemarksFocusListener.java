/*
 * Relays both focus changes to the owning panel's remarks field handlers, so the focus logic stays
 * in SlipPanel; each event is passed through unchanged.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Calls SlipPanel.remarksFieldFocusGained and remarksFieldFocusLost, each with the owning
 * panel.
 */
final class SlipRemarksFocusListener extends FocusAdapter {

    private SlipPanel owner;

    SlipRemarksFocusListener(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(final FocusEvent event) {
        owner.remarksFieldFocusGained(event);
    }

    public final void focusLost(final FocusEvent event) {
        owner.remarksFieldFocusLost(event);
    }
}
