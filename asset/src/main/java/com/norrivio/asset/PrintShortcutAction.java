/*
 * Calls the same onActionE as PrintButtonActionListener, but first requests focus on the voucher's
 * printButton. That field must therefore be readable from this package.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintShortcutAction implements ActionListener {
    private AssetSaleVoucher owner;

    PrintShortcutAction(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.printButton.requestFocus();
        AssetSaleVoucher.onActionE(owner, e);
    }
}
