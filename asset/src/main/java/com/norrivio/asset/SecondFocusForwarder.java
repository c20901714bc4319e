package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to the owning LocationPanel's secondgained handler; focus loss is
 * deliberately ignored.
 */
final class SecondFocusForwarder extends FocusAdapter {

    private LocationPanel owner;

    SecondFocusForwarder(final LocationPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(final FocusEvent event) {
        owner.secondgained(event);
    }

    @Override
    public final void focusLost(final FocusEvent event) {
        // NOP
    }
}// End of Class
