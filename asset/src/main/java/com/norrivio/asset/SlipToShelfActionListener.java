package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to SlipPanel.toShelfFieldActionPerformed for the given panel.
 */
final class SlipToShelfActionListener implements ActionListener {

    /**
     * The panel is fixed at construction. A null panel makes every later event throw
     * NullPointerException.
     */
    private SlipPanel owner;

    SlipToShelfActionListener(final SlipPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(final ActionEvent event) {
        owner.toShelfFieldActionPerformed(event);
    }
}
