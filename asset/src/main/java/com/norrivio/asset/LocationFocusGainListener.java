package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus gained events on the location control to the invoice panel. Losing focus is ignored.
 */
final class LocationFocusGainListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    LocationFocusGainListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetInvoicePanel.onLocationFocusGained(this.owner, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
