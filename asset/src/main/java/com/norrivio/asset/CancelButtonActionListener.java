package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events to onActionD; CancelShortcutAction calls the same handler.
 */
final class CancelButtonActionListener implements ActionListener {
    private AssetSaleVoucher owner;

    CancelButtonActionListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Changing onActionD alters both the cancel button and its shortcut, since both listeners
        // call it.
        AssetSaleVoucher.onActionD(owner, event);
    }
}
