package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends both gained and lost focus events on the tax-1 amount field to the invoice panel's
 * handlers.
 */
final class InvoiceTax1AmountFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    InvoiceTax1AmountFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.onTax1AmountFocusGained(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        // Temporary focus losses reach onTax1AmountFocusLost as well; the event's isTemporary flag
        // distinguishes them.
        this.owner.onTax1AmountFocusLost(e);
    }
}
