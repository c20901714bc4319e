package com.norrivio.asset;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item change, both selection and deselection, to barcodeCheckItemStateChanged without filtering.
 */
final class BarcodeItemListener implements ItemListener {
    private AssetSaleVoucher owner;

    BarcodeItemListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        // Runs on both check and uncheck, so the handler must read getStateChange() to tell them
        // apart.
        owner.barcodeCheckItemStateChanged(event);
    }
}
