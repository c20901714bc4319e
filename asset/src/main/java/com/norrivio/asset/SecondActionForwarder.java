package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes action events to the owning LocationPanel's secondActionPerformed, passing the event
 * unchanged.
 */
final class SecondActionForwarder implements ActionListener {

    private LocationPanel owner;

    SecondActionForwarder(final LocationPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent event) {
        owner.secondActionPerformed(event);
    }
}//End of Class
