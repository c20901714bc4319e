package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the panel's onActionFour handler, passing the owner explicitly.
 */
final class PurchaseTax2ComboActionListener implements ActionListener {
    private AssetPurchasePanel owner;

    PurchaseTax2ComboActionListener(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetPurchasePanel.onActionFour(owner, event);
    }
}
