/*
 * Relays focus gain to the static AssetSaleVoucher.onFocusGainedB, passing the voucher supplied at
 * construction. Focus loss runs an empty override and triggers nothing.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class InvoiceNoFocusListener extends FocusAdapter {
    private AssetSaleVoucher owner;

    InvoiceNoFocusListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        AssetSaleVoucher.onFocusGainedB(owner, event);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
