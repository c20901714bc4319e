package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends both gained and lost focus events on the close button to the invoice panel's static
 * handlers.
 */
final class CloseFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    CloseFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetInvoicePanel.onCloseFocusGained(this.owner, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        AssetInvoicePanel.onCloseFocusLost(this.owner, e);
    }
}
