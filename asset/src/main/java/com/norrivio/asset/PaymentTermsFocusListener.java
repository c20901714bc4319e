/*
 * Hands focus gain to the static AssetSaleVoucher.onFocusGainedN along with the voucher given at
 * construction. Losing focus reaches an empty override and runs no voucher code.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PaymentTermsFocusListener extends FocusAdapter {
    private AssetSaleVoucher owner;

    PaymentTermsFocusListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetSaleVoucher.onFocusGainedN(owner, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
