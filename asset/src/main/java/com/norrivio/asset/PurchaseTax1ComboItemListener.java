/*
 * Holds the panel but has an empty itemStateChanged, so selection and deselection events trigger
 * no work here.
 */
package com.norrivio.asset;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PurchaseTax1ComboItemListener implements ItemListener {
    private AssetPurchasePanel owner;

    PurchaseTax1ComboItemListener(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
    }
}
