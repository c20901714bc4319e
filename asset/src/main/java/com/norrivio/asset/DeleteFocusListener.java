package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends both gained and lost focus events on the gross weight field to the invoice panel's
 * handlers.
 */
final class DeleteFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    DeleteFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.grossWeightFieldFocus(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        this.owner.grossWeightFieldFocusLost(e);
    }
}
