package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Accepts action events and does nothing; the owner reference is kept but never read.
 */
final class PurchasePanelEmptyActionListener implements ActionListener {
    private AssetPurchasePanel owner;

    PurchasePanelEmptyActionListener(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
