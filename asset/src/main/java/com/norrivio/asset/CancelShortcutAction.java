package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends action events to onActionD, the same handler used by CancelButtonActionListener.
 */
final class CancelShortcutAction implements ActionListener {
    private AssetSaleVoucher owner;

    CancelShortcutAction(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // Shares onActionD with CancelButtonActionListener, so the shortcut and the button run the
        // same handler code.
        AssetSaleVoucher.onActionD(owner, event);
    }
}
