package com.norrivio.asset;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item change, both selection and deselection, to cashRadioItemStateChanged without filtering.
 */
final class CashRadioItemListener implements ItemListener {
    private AssetSaleVoucher owner;

    CashRadioItemListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        // Fires on deselection too, so moving the selection away from this radio also reaches the
        // handler.
        owner.cashRadioItemStateChanged(event);
    }
}
