/*
 * When the identity field gains focus, its whole text is selected so that typing replaces it, and
 * losing focus does nothing.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class IdentityFocusListener extends FocusAdapter {
    private LocationPanel panel;

    IdentityFocusListener(LocationPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        panel.identityField.selectAll();
    }

    @Override
    public final void focusLost(FocusEvent event) {
    }

}
