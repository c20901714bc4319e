package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends both the gained and the lost focus events on the gross weight field to the invoice panel's
 * handlers.
 */
final class InvoiceGrossWeightFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    InvoiceGrossWeightFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.grossWeightFieldFocus(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        // Temporary focus losses also arrive here; FocusEvent.isTemporary tells them apart if the
        // handler needs to.
        this.owner.grossWeightFieldFocusLost(e);
    }
}
