package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the panel's ledgerFieldActionPerformed handler along with its owner.
 */
final class PurchaseLedgerActionListener implements ActionListener {
    private AssetPurchasePanel owner;

    PurchaseLedgerActionListener(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The handler is static and receives the panel as an argument, so a null owner reaches it
        // unchecked.
        AssetPurchasePanel.ledgerFieldActionPerformed(owner, event);
    }
}
