package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events to onActionD, the same handler used by SaleVoucherActionForwarderSix.
 */
final class SaleVoucherActionForwarderNine implements ActionListener {
    private AssetSaleVoucher owner;

    SaleVoucherActionForwarderNine(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetSaleVoucher.onActionD(owner, event);
    }
}
