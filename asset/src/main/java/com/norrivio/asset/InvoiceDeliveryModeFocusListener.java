package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus gained events on the delivery mode to the invoice panel. Losing focus is ignored.
 */
final class InvoiceDeliveryModeFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    InvoiceDeliveryModeFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        // Calls the panel's instance handler directly; no static helper or explicit owner argument
        // is involved.
        this.owner.deliveryModeFieldFocusGained(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
