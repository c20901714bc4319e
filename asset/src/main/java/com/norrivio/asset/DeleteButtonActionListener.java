/*
 * Hands each action event, with the voucher given at construction, to AssetSaleVoucher.onActionC.
 * DeleteShortcutAction calls the same handler.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shares its handler with DeleteShortcutAction.
 */
final class DeleteButtonActionListener implements ActionListener {
    private AssetSaleVoucher owner;

    DeleteButtonActionListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetSaleVoucher.onActionC(owner, event);
    }
}
