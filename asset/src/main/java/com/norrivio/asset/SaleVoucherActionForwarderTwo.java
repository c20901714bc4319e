package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the voucher's onActionF handler, passing the owner explicitly.
 */
final class SaleVoucherActionForwarderTwo implements ActionListener {
    private AssetSaleVoucher owner;

    SaleVoucherActionForwarderTwo(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetSaleVoucher.onActionF(owner, event);
    }
}
