package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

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
        // The focus change is only queued, so the handler is queued after it: any field that
        // commits on focus loss has committed its value before the handler runs.
        this.owner.submitButton.requestFocusInWindow();
        SwingUtilities.invokeLater(() -> this.owner.onSubmitPressed(e));
    }
}
