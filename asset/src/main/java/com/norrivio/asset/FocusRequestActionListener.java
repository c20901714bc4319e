package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves focus to the submit button first, then runs the panel's shared action handler.
 */
final class FocusRequestActionListener implements ActionListener {
    private AssetInvoicePanel owner;

    FocusRequestActionListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Focus moves before handling, so any field that commits on focus loss has already
        // committed its value.
        this.owner.submitButton.requestFocusInWindow();
        AssetInvoicePanel.handleAction(this.owner, e);
    }
}
