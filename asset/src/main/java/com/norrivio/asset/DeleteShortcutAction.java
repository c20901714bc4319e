/*
 * Runs the delete handler onActionC from a shortcut, after asking the voucher's deleteButton for
 * focus.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteShortcutAction implements ActionListener {
    private AssetSaleVoucher owner;

    DeleteShortcutAction(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Focus is requested before onActionC is called. deleteButton is read straight from the
        // owner, so it must not be null.
        owner.deleteButton.requestFocus();
        AssetSaleVoucher.onActionC(owner, e);
    }
}
