package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events to onActionD; SaleVoucherActionForwarderNine calls the same handler.
 */
final class SaleVoucherActionForwarderSix implements ActionListener {
    private AssetSaleVoucher owner;

    SaleVoucherActionForwarderSix(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetSaleVoucher.onActionD(owner, event);
    }
}
