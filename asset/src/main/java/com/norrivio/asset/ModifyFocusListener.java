package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends both gained and lost focus events on the modify button to the invoice panel's static
 * handlers.
 */
final class ModifyFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    ModifyFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetInvoicePanel.onModifyFocusGained(this.owner, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        AssetInvoicePanel.onModifyFocusLost(this.owner, e);
    }
}
