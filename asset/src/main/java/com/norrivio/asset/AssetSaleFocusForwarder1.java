package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gained goes to SlipPanel.remarksFieldFocusGained and focus lost to
 * remarksFieldFocusLost, each with the owning panel.
 */
final class AssetSaleFocusForwarder1 extends FocusAdapter {

    private SlipPanel owner;

    AssetSaleFocusForwarder1(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(final FocusEvent event) {
        owner.remarksFieldFocusGained(event);
    }

    public final void focusLost(final FocusEvent event) {
        owner.remarksFieldFocusLost(event);
    }
}
