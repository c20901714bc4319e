package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event on to closeButtonActionPerformed for the given panel.
 */
final class SlipCloseButtonActionListener implements ActionListener {

    private SlipPanel owner;

    SlipCloseButtonActionListener(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
        // Button clicks go to closeButtonActionPerformed, whereas SlipCloseShortcutAction calls
        // closeKeyPressed instead.
        owner.closeButtonActionPerformed(event);
    }
}
