package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event makes the panel recompute its first tax amount (updateTax1Amount).
 */
final class PurchaseTax1ComboActionListener implements ActionListener {
    private AssetPurchasePanel owner;

    PurchaseTax1ComboActionListener(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // This runs on every action event, even when the selection has not changed, because no
        // change check is made.
        owner.updateTax1Amount();
    }
}
