package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events to the invoice panel's cancel handler without changing focus.
 */
final class InvoiceCancelActionListener implements ActionListener {
    private AssetInvoicePanel owner;

    InvoiceCancelActionListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Shares onCancel with InvoiceCancelShortcutAction, so both routes run the same cancel
        // handling.
        this.owner.onCancel(e);
    }
}
