package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays every action event to the owning AssetInvoicePanel through onCancel and holds no state
 * of its own.
 */
final class InvoiceCancelShortcutAction implements ActionListener {
    /**
     * Behaves the same as InvoiceCancelActionListener; neither moves focus before onCancel runs.
     */
    private AssetInvoicePanel owner;

    InvoiceCancelShortcutAction(AssetInvoicePanel owner) {
        this.owner = owner;
    }

    /**
     * Forwards action events to onCancel.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.onCancel(event);
    }
}
