/*
 * Splits one component's focus traffic between two static AssetSaleVoucher handlers. Gaining focus
 * calls onFocusGainedT and losing it calls onFocusLostG, each with the stored voucher and the
 * event.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ItemTotalFocusListener extends FocusAdapter {
    private AssetSaleVoucher owner;

    ItemTotalFocusListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        AssetSaleVoucher.onFocusGainedT(owner, event);
    }

    @Override
    public final void focusLost(FocusEvent event) {
        AssetSaleVoucher.onFocusLostG(owner, event);
    }
}
