package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends both gained and lost focus events on the save button to the invoice panel's static
 * handlers.
 */
final class SaveFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    SaveFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetInvoicePanel.onSaveFocusGained(this.owner, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        AssetInvoicePanel.onSaveFocusLost(this.owner, e);
    }
}
