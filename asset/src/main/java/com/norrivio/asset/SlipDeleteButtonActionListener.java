package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event on to deleteButtonActionPerformed for the given panel.
 */
final class SlipDeleteButtonActionListener implements ActionListener {

    private SlipPanel owner;

    SlipDeleteButtonActionListener(final SlipPanel owner) {
        this.owner = owner;
    }

    /**
     * Removes the selected rows or asks for a selection, then lets the slip be submitted again.
     */
    public final void actionPerformed(final ActionEvent event) {
        owner.deleteButtonActionPerformed(event);
    }
}
