package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event, unchanged, to SlipPanel.submitKeyPressed for the given panel.
 */
final class SlipSubmitShortcutAction implements ActionListener {

    private SlipPanel owner;

    SlipSubmitShortcutAction(final SlipPanel owner) {
        this.owner = owner;
    }

    /**
     * Goes through the Submit button's doClick, so the button's enabled state decides whether
     * anything is sent.
     */
    public final void actionPerformed(final ActionEvent event) {
        owner.submitKeyPressed(event);
    }
}
