package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event as is to SlipPanel.closeKeyPressed for the given panel.
 */
final class SlipCloseShortcutAction implements ActionListener {

    private SlipPanel owner;

    SlipCloseShortcutAction(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
        // This calls closeKeyPressed, not closeButtonActionPerformed, even though the event is an
        // ActionEvent.
        owner.closeKeyPressed(event);
    }
}
