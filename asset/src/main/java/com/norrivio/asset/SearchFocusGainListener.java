package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus gained events on the destination field to the invoice panel. Losing focus is ignored.
 */
final class SearchFocusGainListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    SearchFocusGainListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.destinationFieldFocus(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
