package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus gained events on the transfer control to the invoice panel. Losing focus is ignored.
 */
final class TransferFocusGainListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    TransferFocusGainListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetInvoicePanel.onTransferFocusGained(this.owner, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
