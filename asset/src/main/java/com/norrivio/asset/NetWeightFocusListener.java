/*
 * Sends focus gain to AssetSaleVoucher.onFocusGainedQ and focus loss to onFocusLostE. Both are
 * static and both receive the stored voucher, so the voucher reacts both on entering and on
 * leaving the component.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class NetWeightFocusListener extends FocusAdapter {
    private AssetSaleVoucher owner;

    NetWeightFocusListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetSaleVoucher.onFocusGainedQ(owner, e);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        AssetSaleVoucher.onFocusLostE(owner, e);
    }
}
