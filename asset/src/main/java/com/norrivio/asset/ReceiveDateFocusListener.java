package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends both gained and lost focus events on the amount field to the invoice panel's
 * handlers.
 */
final class ReceiveDateFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    ReceiveDateFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.onAmountFieldFocused(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        this.owner.onAmountFieldFocusLost(e);
    }
}
