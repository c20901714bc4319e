package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus gained events on the delivery mode field to the invoice panel. Losing focus is
 * ignored.
 */
final class LocationFocusGainListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    LocationFocusGainListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.deliveryModeFocus(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
