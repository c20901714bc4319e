/*
 * Routes a keyboard shortcut's action events to AssetSaleVoucher.onActionB for its form, the same
 * handler the Add button listener calls.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddShortcutAction implements ActionListener {
    private AssetSaleVoucher owner;

    AddShortcutAction(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetSaleVoucher.onActionB(owner, event);
    }
}
