/*
 * Overrides both focusGained and focusLost with empty bodies, so neither entering nor leaving the
 * component reaches the stored purchase panel.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PurchaseInvoiceAmountFocusListener extends FocusAdapter {
    private AssetPurchasePanel owner;

    PurchaseInvoiceAmountFocusListener(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent e) {
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
