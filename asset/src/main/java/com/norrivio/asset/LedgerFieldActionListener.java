/*
 * Forwards every action event to the static AssetSaleVoucher.onActionI, together with the voucher
 * given to the constructor, which is the only state kept.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LedgerFieldActionListener implements ActionListener {
    private AssetSaleVoucher owner;

    LedgerFieldActionListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetSaleVoucher.onActionI(owner, event);
    }
}
