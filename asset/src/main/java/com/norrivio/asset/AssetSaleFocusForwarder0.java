package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gained goes to SlipPanel.slipDateFieldFocusGained and focus lost to
 * slipDateFieldFocusLost, each with the owning panel.
 */
final class AssetSaleFocusForwarder0 extends FocusAdapter {

    private SlipPanel owner;

    AssetSaleFocusForwarder0(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(final FocusEvent event) {
        owner.slipDateFieldFocusGained(event);
    }

    public final void focusLost(final FocusEvent event) {
        owner.slipDateFieldFocusLost(event);
    }
}
