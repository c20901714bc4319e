/*
 * Forwards the focus gained and focus lost events of a field to two static handlers of
 * AssetSaleVoucher, passing along the owning form with each event.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class AmountFocusListener extends FocusAdapter {
    private AssetSaleVoucher owner;

    AmountFocusListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        AssetSaleVoucher.onFocusGainedG(owner, event);
    }

    @Override
    public final void focusLost(FocusEvent e) {
        AssetSaleVoucher.onFocusLostC(owner, e);
    }
}
