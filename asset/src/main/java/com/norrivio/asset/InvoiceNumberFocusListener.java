package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus gained events on the invoice no. field to the invoice panel. Losing focus is
 * ignored.
 */
final class InvoiceNumberFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    InvoiceNumberFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        // Only focus gain is forwarded, through an instance method on the owning invoice panel.
        this.owner.invoiceNumberFieldFocusGained(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
