/*
 * Lets a button or other action source delegate to the panel's attach handler; the panel reference
 * is set once at construction and each event is handed over unchanged.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays action events to the owning AssetInvoicePanel through onInvoiceAttach.
 */
final class InvoiceAttachActionListener implements ActionListener {
    private AssetInvoicePanel owner;

    InvoiceAttachActionListener(AssetInvoicePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.onInvoiceAttach(event);
    }
}
