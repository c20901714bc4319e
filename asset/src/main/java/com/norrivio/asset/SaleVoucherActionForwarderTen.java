package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the voucher's onActionK handler, passing the owner explicitly.
 */
final class SaleVoucherActionForwarderTen implements ActionListener {
    private AssetSaleVoucher owner;

    SaleVoucherActionForwarderTen(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetSaleVoucher.onActionK(owner, event);
    }
}
