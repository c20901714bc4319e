package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to the owning LocationPanel's firstgained handler; focus loss is
 * deliberately ignored.
 */
final class FirstFocusForwarder extends FocusAdapter {

    private LocationPanel owner;

    FirstFocusForwarder(final LocationPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(final FocusEvent event) {
        owner.firstgained(event);
    }

    @Override
    public final void focusLost(final FocusEvent event) {
        // NOP
    }
}// End of Class
