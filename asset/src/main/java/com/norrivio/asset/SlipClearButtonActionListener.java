package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event on to clearButtonActionPerformed for the given panel.
 */
final class SlipClearButtonActionListener implements ActionListener {

    private SlipPanel owner;

    SlipClearButtonActionListener(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
        // The event is passed unchanged, and a null owner throws NullPointerException on the first
        // action.
        owner.clearButtonActionPerformed(event);
    }
}
