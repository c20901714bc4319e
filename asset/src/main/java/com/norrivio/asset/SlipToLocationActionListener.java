package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to SlipPanel.toLocationFieldActionPerformed for the given panel.
 */
final class SlipToLocationActionListener implements ActionListener {

    private SlipPanel owner;

    SlipToLocationActionListener(final SlipPanel owner) {
        this.owner = owner;
    }

    /**
     * Enter takes the typed location, shows the same place as the shelf, then moves to the shelf
     * field.
     */
    public final void actionPerformed(final ActionEvent event) {
        owner.toLocationFieldActionPerformed(event);
    }
}
