package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus gained events on the detail control to the invoice panel. Losing focus is ignored.
 */
final class DetailFocusGainListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    DetailFocusGainListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetInvoicePanel.onDetailFocusGained(this.owner, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
