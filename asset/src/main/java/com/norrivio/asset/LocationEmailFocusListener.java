/*
 * Passes focus gained events to LocationPanel's static emailFieldFocusGained together with the
 * panel given at construction; losing focus does nothing.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class LocationEmailFocusListener extends FocusAdapter {
    private LocationPanel panel;

    LocationEmailFocusListener(LocationPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        LocationPanel.emailFieldFocusGained(this.panel, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
