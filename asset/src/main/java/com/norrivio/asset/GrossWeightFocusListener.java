/*
 * Handles both focus directions. Gains go to onFocusGainedP and losses to onFocusLostD, each with
 * the owning voucher given at construction.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class GrossWeightFocusListener extends FocusAdapter {
    private AssetSaleVoucher owner;

    GrossWeightFocusListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetSaleVoucher.onFocusGainedP(owner, e);
    }

    /**
     * Called whenever the field loses focus, whichever component receives it next.
     */
    @Override
    public final void focusLost(FocusEvent e) {
        AssetSaleVoucher.onFocusLostD(owner, e);
    }
}
