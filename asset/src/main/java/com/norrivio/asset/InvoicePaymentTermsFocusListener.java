package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus gained events on the payment terms to the invoice panel. Losing focus is ignored.
 */
final class InvoicePaymentTermsFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    InvoicePaymentTermsFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        // The owner is set once in the constructor and receives every focus gain on this field.
        this.owner.paymentTermsFieldFocus(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
