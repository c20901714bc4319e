package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus gained events on the payment terms field to the invoice panel. Losing focus is
 * ignored.
 */
final class TrackFocusGainListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    TrackFocusGainListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.paymentTermsFieldFocus(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
