package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes action events to the owning LocationPanel's firstActionPerformed, passing the event
 * unchanged.
 */
final class FirstActionForwarder implements ActionListener {

    private LocationPanel owner;

    FirstActionForwarder(final LocationPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent event) {
        owner.firstActionPerformed(event);
    }
}//End of Class
