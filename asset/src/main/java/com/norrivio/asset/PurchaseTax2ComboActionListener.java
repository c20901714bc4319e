package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Every action event makes the panel recompute its second tax amount (updateTax2Amount).
 */
final class PurchaseTax2ComboActionListener implements ActionListener {
    private AssetPurchasePanel owner;

    PurchaseTax2ComboActionListener(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // This runs on every action event, even when the selection has not changed, because no
        // change check is made.
        owner.updateTax2Amount();
    }
}
