package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus gained events on the slip control to the invoice panel. Losing focus is ignored.
 */
final class SlipFocusGainListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    SlipFocusGainListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetInvoicePanel.onSlipFocusGained(this.owner, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
