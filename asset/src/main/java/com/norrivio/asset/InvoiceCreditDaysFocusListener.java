package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus gained events on the credit days to the invoice panel. Losing focus is ignored.
 */
final class InvoiceCreditDaysFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    InvoiceCreditDaysFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        // Unlike the voucher listeners, this calls an instance method on the panel rather than a
        // static handler.
        this.owner.onCreditDaysFocusGained(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
