/*
 * On focus gain, calls the static AssetSaleVoucher.onFocusGainedO with the stored voucher and the
 * event. The focus-lost override has an empty body.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class NoOfCasesFocusListener extends FocusAdapter {
    private AssetSaleVoucher owner;

    NoOfCasesFocusListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetSaleVoucher.onFocusGainedO(owner, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
    }
}
