package com.norrivio.asset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to the panel's onActionThree handler, passing the owner explicitly.
 */
final class PurchasePanelActionForwarderThree implements ActionListener {
    private AssetPurchasePanel owner;

    PurchasePanelActionForwarderThree(AssetPurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        AssetPurchasePanel.onActionThree(owner, event);
    }
}
