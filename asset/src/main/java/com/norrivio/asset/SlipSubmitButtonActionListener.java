package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event on to submitButtonActionPerformed for the given panel.
 */
final class SlipSubmitButtonActionListener implements ActionListener {

    private SlipPanel owner;

    SlipSubmitButtonActionListener(final SlipPanel owner) {
        this.owner = owner;
    }

    /**
     * Checks the slip, sends one ASST_TRANSFER message, then disables Submit.
     */
    public final void actionPerformed(final ActionEvent event) {
        owner.submitButtonActionPerformed(event);
    }
}
