package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus gained events on the delivery terms field to the invoice panel. Losing focus is
 * ignored.
 */
final class SlipFocusGainListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    SlipFocusGainListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.deliveryTermsFieldFocus(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
