package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends both gained and lost focus events on the add button to the invoice panel's static
 * handlers.
 */
final class AddFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    AddFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetInvoicePanel.onAddFocusGained(this.owner, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        AssetInvoicePanel.onAddFocusLost(this.owner, e);
    }
}
