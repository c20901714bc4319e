package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Focus gained goes to SlipPanel.toLocationFieldFocusGained and focus lost to
 * toLocationFieldFocusLost, each with the owning panel.
 */
final class AssetSaleFocusForwarder3 extends FocusAdapter {

    private SlipPanel owner;

    AssetSaleFocusForwarder3(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void focusGained(final FocusEvent event) {
        owner.toLocationFieldFocusGained(event);
    }

    public final void focusLost(final FocusEvent event) {
        owner.toLocationFieldFocusLost(event);
    }
}
