package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends both gained and lost focus events on the remarks field to the invoice panel's
 * handlers.
 */
final class RemarksFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    RemarksFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.onRemarksFieldFocused(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        this.owner.onRemarksFieldFocusLost(e);
    }
}
