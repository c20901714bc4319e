package com.norrivio.asset;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Accepts item events and does nothing; the owner reference is never read.
 */
final class PurchasePanelEmptyItemListener implements ItemListener {
    private AssetPurchasePanel owner;

    PurchasePanelEmptyItemListener(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
    }
}
