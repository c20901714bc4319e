package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events to onActionB, the same handler used by SaleVoucherActionForwarder.
 */
final class SaleVoucherActionForwarderFour implements ActionListener {
    private AssetSaleVoucher owner;

    SaleVoucherActionForwarderFour(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetSaleVoucher.onActionB(owner, event);
    }
}
