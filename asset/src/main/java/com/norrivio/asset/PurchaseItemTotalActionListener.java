/*
 * Keeps the purchase panel reference given at construction, but actionPerformed is empty, so
 * action events cause no change.
 */
package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchaseItemTotalActionListener implements ActionListener {
    private AssetPurchasePanel owner;

    PurchaseItemTotalActionListener(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
    }
}
