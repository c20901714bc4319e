/*
 * Forwards focus gained and lost events, each with the voucher given at construction, to two
 * static AssetSaleVoucher handlers, one per event kind.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class QuantityFocusListener extends FocusAdapter {
    /**
     * Voucher passed to both handlers; set only by the constructor.
     */
    private AssetSaleVoucher owner;

    QuantityFocusListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        AssetSaleVoucher.onFocusGainedE(owner, event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
        AssetSaleVoucher.onFocusLostA(owner, event);
    }
}
