package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes action events to the owning LocationPanel's closeButtonActionPerformed, passing the event
 * unchanged.
 */
final class LocationCloseButtonActionListener implements ActionListener {

    private LocationPanel owner;

    LocationCloseButtonActionListener(final LocationPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent event) {
        // closeButtonActionPerformed calls closeForm, which disposes the dialog only after the
        // user confirms with OK.
        owner.closeButtonActionPerformed(event);
    }
}//End of Class
