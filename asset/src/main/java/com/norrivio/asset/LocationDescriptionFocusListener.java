package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to the owning LocationPanel's descriptionFieldFocusGained handler; focus loss is
 * deliberately ignored.
 */
final class LocationDescriptionFocusListener extends FocusAdapter {
    private LocationPanel owner;

    LocationDescriptionFocusListener(final LocationPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(final FocusEvent event) {
        // Selects the whole description text on entry, so the first keystroke overwrites it
        // instead of appending.
        owner.descriptionFieldFocusGained(event);
    }

    @Override
    public final void focusLost(final FocusEvent event) {
        // NOP
    }
}// End of Class
