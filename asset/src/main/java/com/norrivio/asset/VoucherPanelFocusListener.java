/*
 * Sends each focus-gained event on the voucher panel to the static
 * AssetSaleVoucher.onFocusGainedA, along with the owner given at construction.
 */
package com.norrivio.asset;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class VoucherPanelFocusListener extends FocusAdapter {
    private AssetSaleVoucher owner;

    VoucherPanelFocusListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void focusGained(FocusEvent event) {
        AssetSaleVoucher.onFocusGainedA(owner, event);
    }
}
