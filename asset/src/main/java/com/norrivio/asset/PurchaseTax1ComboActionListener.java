package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the panel's onActionThree handler, passing the owner explicitly.
 */
final class PurchaseTax1ComboActionListener implements ActionListener {
    private AssetPurchasePanel owner;

    PurchaseTax1ComboActionListener(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetPurchasePanel.onActionThree(owner, event);
    }
}
