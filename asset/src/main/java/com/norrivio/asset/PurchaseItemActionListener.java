package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the panel's itemFieldActionPerformed handler, passing the owner explicitly.
 */
final class PurchaseItemActionListener implements ActionListener {
    private AssetPurchasePanel owner;

    PurchaseItemActionListener(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The handler is static, so the panel is passed as the first argument rather than being
        // the receiver.
        AssetPurchasePanel.itemFieldActionPerformed(owner, event);
    }
}
