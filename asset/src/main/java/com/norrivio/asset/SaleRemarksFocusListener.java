/*
 * Passes focus-gained events, with the voucher, to a static AssetSaleVoucher handler; losing focus
 * triggers nothing here, since focusLost is empty.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class SaleRemarksFocusListener extends FocusAdapter {
    private AssetSaleVoucher owner;

    SaleRemarksFocusListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetSaleVoucher.onFocusGainedS(owner, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
