package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends both gained and lost focus events on the receive date field to the invoice panel's static
 * handlers.
 */
final class ReceiveDateFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    ReceiveDateFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetInvoicePanel.onReceiveDateFocusGained(this.owner, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        AssetInvoicePanel.onReceiveDateFocusLost(this.owner, e);
    }
}
