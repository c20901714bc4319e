package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends both gained and lost focus events on the net weight field to the invoice panel's
 * handlers.
 */
final class InvoiceNetWeightFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    InvoiceNetWeightFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.netWeightFieldFocus(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        // Every focus loss is forwarded, temporary ones too; isTemporary on the event
        // distinguishes them.
        this.owner.netWeightFieldFocusLost(e);
    }
}
