package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus gained events on the invoice number field to the invoice panel. Losing focus is
 * ignored.
 */
final class AttributeFocusGainListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    AttributeFocusGainListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.onInvoiceNumberReceivedFocus(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
