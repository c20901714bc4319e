package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes action events to the owning LocationPanel's submitButtonActionPerformed, passing the event
 * unchanged.
 */
final class LocationSubmitButtonActionListener implements ActionListener {

    private LocationPanel owner;

    LocationSubmitButtonActionListener(final LocationPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent event) {
        // Same path as Ctrl+S: both end in submitForm, which disables the button after sending.
        owner.submitButtonActionPerformed(event);
    }
}//End of Class
