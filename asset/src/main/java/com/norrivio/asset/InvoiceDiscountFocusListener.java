package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends both gained and lost focus events on the discount field to the invoice panel's
 * handlers.
 */
final class InvoiceDiscountFocusListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    InvoiceDiscountFocusListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.onDiscountFieldFocused(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        // Leaving the field always reaches onDiscountFieldFocusLost, including temporary focus
        // loss such as opening a menu.
        this.owner.onDiscountFieldFocusLost(e);
    }
}
