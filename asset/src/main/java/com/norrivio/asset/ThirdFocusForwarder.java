package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-gained events to the owning LocationPanel's thirdgained handler; focus loss is
 * deliberately ignored.
 */
final class ThirdFocusForwarder extends FocusAdapter {

    private LocationPanel owner;

    ThirdFocusForwarder(final LocationPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(final FocusEvent event) {
        owner.thirdgained(event);
    }

    @Override
    public final void focusLost(final FocusEvent event) {
        // NOP
    }
}// End of Class
