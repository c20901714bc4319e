package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends both gained and lost focus events on the delete button to the invoice panel's static
 * handlers.
 */
final class DeleteFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    DeleteFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetInvoicePanel.onDeleteFocusGained(this.owner, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        AssetInvoicePanel.onDeleteFocusLost(this.owner, e);
    }
}
