package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Relays focus gained events on the destination to the invoice panel. Losing focus is ignored.
 */
final class InvoiceDestinationFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    InvoiceDestinationFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        // The panel's own method handles the event; the owner is fixed for the listener's
        // lifetime.
        this.owner.destinationFieldFocus(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
