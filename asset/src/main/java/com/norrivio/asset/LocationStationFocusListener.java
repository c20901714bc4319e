package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to the owning LocationPanel's stationFieldFocusGained handler; focus loss is
 * deliberately ignored.
 */
final class LocationStationFocusListener extends FocusAdapter {

    private LocationPanel owner;

    LocationStationFocusListener(final LocationPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(final FocusEvent event) {
        // Selects the whole station text on entry, so typing replaces the existing value rather
        // than appending.
        owner.stationFieldFocusGained(event);
    }

    @Override
    public final void focusLost(final FocusEvent event) {
        // NOP
    }
}// End of Class
