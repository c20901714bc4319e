package com.norrivio.asset;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards every item change, both selection and deselection, to creditRadioItemStateChanged without filtering.
 */
final class CreditRadioItemListener implements ItemListener {
    private AssetSaleVoucher owner;

    CreditRadioItemListener(AssetSaleVoucher owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        // Both SELECTED and DESELECTED arrive here, so the handler must check the event state if
        // it matters.
        owner.creditRadioItemStateChanged(event);
    }
}
