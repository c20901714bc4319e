/*
 * Forwards every action event, with the voucher, to the static handler AssetSaleVoucher.onActionG
 * and does nothing else itself.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Tax2ComboActionListener implements ActionListener {
    private AssetSaleVoucher owner;

    Tax2ComboActionListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetSaleVoucher.onActionG(owner, event);
    }
}
