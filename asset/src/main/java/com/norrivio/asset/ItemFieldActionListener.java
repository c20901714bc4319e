/*
 * Routes each action event to the static AssetSaleVoucher.onActionJ and hands over the stored
 * voucher, so the shared static handler acts on that instance.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ItemFieldActionListener implements ActionListener {
    private AssetSaleVoucher owner;

    ItemFieldActionListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetSaleVoucher.onActionJ(owner, event);
    }
}
