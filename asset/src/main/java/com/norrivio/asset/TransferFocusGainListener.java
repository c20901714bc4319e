package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus gained events on the no. of cases field to the invoice panel. Losing focus is
 * ignored.
 */
final class TransferFocusGainListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    TransferFocusGainListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.noOfCasesFieldFocus(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
