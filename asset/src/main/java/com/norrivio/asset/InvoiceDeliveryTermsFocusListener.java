package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus-gain events on the delivery terms to the invoice panel. Losing focus is ignored.
 */
final class InvoiceDeliveryTermsFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    InvoiceDeliveryTermsFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        // Only focus gain reaches the panel; focusLost is overridden empty, so leaving the field
        // triggers nothing.
        this.owner.deliveryTermsFieldFocus(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
