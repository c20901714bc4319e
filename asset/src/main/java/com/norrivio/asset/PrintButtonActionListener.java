/*
 * Passes each action event to the static AssetSaleVoucher.onActionE with the stored voucher.
 * PrintShortcutAction reaches the same handler after first moving focus.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintButtonActionListener implements ActionListener {
    private AssetSaleVoucher owner;

    PrintButtonActionListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetSaleVoucher.onActionE(owner, event);
    }
}
