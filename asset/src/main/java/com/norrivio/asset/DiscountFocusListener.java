/*
 * Handles both focus directions, unlike the listeners with an empty focusLost. Gains go to
 * onFocusGainedR and losses to onFocusLostF, each with the owning voucher.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class DiscountFocusListener extends FocusAdapter {
    private AssetSaleVoucher owner;

    DiscountFocusListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        AssetSaleVoucher.onFocusGainedR(owner, e);
    }

    /**
     * Called whenever the field loses focus, whichever component receives it next.
     */
    @Override
    public final void focusLost(FocusEvent e) {
        AssetSaleVoucher.onFocusLostF(owner, e);
    }
}
