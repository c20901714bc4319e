package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event on to remarksFieldActionPerformed for the given panel.
 */
final class SlipRemarksActionListener implements ActionListener {

    private SlipPanel owner;

    SlipRemarksActionListener(final SlipPanel owner) {
        this.owner = owner;
    }

    /**
     * Enter in the slip remarks moves the focus to Submit; it does not submit.
     */
    public final void actionPerformed(final ActionEvent event) {
        owner.remarksFieldActionPerformed(event);
    }
}
