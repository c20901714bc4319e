package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Sends focus gained events on the Gr/Vehicle field to the invoice panel. Losing focus is ignored.
 */
final class PurchaseFocusGainListener extends FocusAdapter {
    private AssetInvoicePanel owner;

    PurchaseFocusGainListener(AssetInvoicePanel obj) {
        this.owner = obj;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        this.owner.grVehicleFocus(e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
