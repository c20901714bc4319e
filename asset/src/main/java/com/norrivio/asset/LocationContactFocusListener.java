package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to the owning LocationPanel's contactFieldFocusGained handler; focus loss is
 * deliberately ignored.
 */
final class LocationContactFocusListener extends FocusAdapter {

    private LocationPanel owner;

    LocationContactFocusListener(final LocationPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(final FocusEvent event) {
        // Selects all text in the contact field, so typing on entry replaces the old value.
        owner.contactFieldFocusGained(event);
    }

    @Override
    public final void focusLost(final FocusEvent event) {
        // NOP
    }
}// End of Class
