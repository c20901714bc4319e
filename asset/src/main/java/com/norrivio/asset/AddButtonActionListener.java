package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events to onActionB, the same handler used by AddShortcutAction.
 */
final class AddButtonActionListener implements ActionListener {
    private AssetSaleVoucher owner;

    AddButtonActionListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The handler is static and takes the owning voucher first; button and shortcut both end
        // here.
        AssetSaleVoucher.onActionB(owner, event);
    }
}
