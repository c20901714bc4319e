package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event on to slipDateFieldActionPerformed for the given panel.
 */
final class SlipDateActionListener implements ActionListener {

    private SlipPanel owner;

    /**
     * Enter in the date editor moves the focus on to the To Location field.
     */
    SlipDateActionListener(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
        owner.slipDateFieldActionPerformed(event);
    }
}
