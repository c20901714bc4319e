package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus gained events on the credit days field to the invoice panel. Losing focus is
 * ignored.
 */
final class DetailFocusGainListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    DetailFocusGainListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.onCreditDaysFocusGained(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
